/*
 * Wraps the invoice identifier string read from the "identifier" key; InvoiceDocument.getInvoiceID
 * unwraps it.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceDocumentID implements Serializable {

    private static final long serialVersionUID = 8195841991491776025L;
    @SerializedName("identifier")
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }
}
