/*
 * Holds one entitlement as Gson maps it from JSON under the @SerializedName keys: product and
 * service identifiers, type, status, voucher code, a URL and a start and end date. Every data
 * field is private and read through getters only, so its values come solely from deserialization.
 * MediaEntitlements groups these records under a category.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.appsubscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public final class Entitlement implements Serializable {
    private final long serialVersionUID = 8193940683514745257L;

    /**
     * startDate and endDate are java.util.Date, so how their JSON strings are parsed depends on
     * the date settings of the Gson instance doing the mapping.
     */
    @SerializedName("startDate")
    private Date startDate;

    public final String getVoucherCode() {
        return this.voucherCode;
    }

    @SerializedName("voucherCode")
    private String voucherCode;

    @SerializedName("status")
    private String status;

    @SerializedName("serviceId")
    private String serviceId;

    public final Date getStartDate() {
        return this.startDate;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getProductId() {
        return this.productId;
    }

    @SerializedName("type")
    private String type;

    @SerializedName("endDate")
    private Date endDate;

    @SerializedName("url")
    private String url;

    public final String getType() {
        return this.type;
    }

    @SerializedName("productId")
    private String productId;

    public final long getSerialVersionUID() {
        return this.serialVersionUID;
    }

    @SerializedName("productName")
    private String productName;
}
