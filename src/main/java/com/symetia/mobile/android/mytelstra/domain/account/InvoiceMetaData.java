/*
 * Holds invoice details that Gson reads from JSON through the SerializedName keys. There are no
 * setters, so the values come only from deserialization and can only be read back through the
 * getters.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceMetaData implements Serializable {

    private static final long serialVersionUID = 8195841991491774025L;

    @SerializedName("billPayUrl")
    private String billPayUrl;

    @SerializedName("documentPageSizeUnit")
    private String documentPageSizeUnit;

    /**
     * This is a primitive float, so a missing key leaves 0 rather than null.
     */
    @SerializedName("documentSize")
    private float documentSize;

    @SerializedName("invoiceDocumentSizeType")
    private String invoiceDocumentSizeType;

    public String getBillPayUrl() {
        return billPayUrl;
    }

    public String getDocumentPageSizeUnit() {
        return documentPageSizeUnit;
    }

    public float getDocumentSize() {
        return documentSize;
    }

    public String getInvoiceDocumentSizeType() {
        return invoiceDocumentSizeType;
    }
}
