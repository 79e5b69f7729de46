/*
 * Holds one invoice document: its identifier, message, page count, URL, issue date and metadata,
 * loaded by Gson. The size, size unit and size type are worked out from the metadata each time
 * they are read. isLatest and the setters are set separately from the JSON.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class InvoiceDocument implements Serializable {

    private static final long serialVersionUID = 8195841991491775025L;
    private DocumentSizeType documentSizeType;
    private DocumentFileSizeUnit documentFileSizeUnit;
    private boolean isLatest = false;
    @SerializedName("invoiceDocumentIdentifier")
    private InvoiceDocumentID id;
    private Date issueDate;
    @SerializedName("message")
    private String message;
    @SerializedName("metaData")
    private InvoiceMetaData metaData;
    @SerializedName("numberOfPages")
    private int numberOfPages;
    @SerializedName("url")
    private String url;


    public float getDocumentFileSize() {
        return metaData.getDocumentSize();
    }

    /**
     * Rounds up, so 2.1 gives 3 and 2.0 stays 2.
     */
    public int getDocumentFileSizeRounded() {

        return (int) Math.ceil(metaData.getDocumentSize());
    }

    public DocumentFileSizeUnit getDocumentFileSizeUnit() {
        // The metadata unit string must be exactly B, KB, MB or GB, or valueOf throws
        // IllegalArgumentException.
        return DocumentFileSizeUnit.valueOf(metaData.getDocumentPageSizeUnit());
    }

    public DocumentSizeType getDocumentSizeType() {

        // valueOf needs the constant name "APPROXIMATE"; the abbreviation "approx" would throw.
        return DocumentSizeType.valueOf(metaData.getInvoiceDocumentSizeType());
    }

    public String getInvoiceID() {
        // Unwraps the nested identifier object, which must be present.
        return id.getIdentifier();
    }

    public Date getIssuedDate() {
        return issueDate;
    }


    public String getMessage() {
        return message;
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public void setDocumentFileSizeUnit(final DocumentFileSizeUnit documentFileSizeUnit) {

        this.documentFileSizeUnit = documentFileSizeUnit;
    }

    public void setDocumentSizeType(final DocumentSizeType documentSizeType) {

        this.documentSizeType = documentSizeType;
    }


    public void setLatest(final boolean isLatest) {

        this.isLatest = isLatest;
    }
}
