/*
 * Gson model of one fault record: identifiers, the created, closed and expected-resolution dates,
 * a status, a product category and the milestone list. It has no logic; every getter returns the
 * stored field and every setter replaces it.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.faults;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Fault implements Serializable {

    @SerializedName("closedDate")
    private Date closedDate;

    @SerializedName("createdDate")
    private Date createdDate;

    @SerializedName("customerId")
    private String customerId;

    /**
     * The JSON key is "expectedResolutionTime" while the field and accessors say "Date"; Gson
     * reads the annotation rather than the field name, so only changing the annotation breaks the
     * mapping.
     */
    @SerializedName("expectedResolutionTime")
    private Date expectedResolutionDate;

    @SerializedName("faultId")
    private String faultId;

    /**
     * Kept as parsed, with no sorting or filtering here, so order and each milestone's
     * toBeDisplayed flag are left to whoever reads the list.
     */
    @SerializedName("faultMilestones")
    private List<FaultMilestone> faultMilestones;

    @SerializedName("faultStatus")
    private FaultStatus faultStatus;

    @SerializedName("productCategory")
    private ProductCategory productCategory;

    @SerializedName("serviceId")
    private String serviceId;

    public Date getClosedDate() {
        return closedDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Date getExpectedResolutionDate() {
        return expectedResolutionDate;
    }

    public String getFaultId() {
        return faultId;
    }

    public List<FaultMilestone> getFaultMilestones() {
        return faultMilestones;
    }

    public FaultStatus getFaultStatus() {
        return faultStatus;
    }

    public ProductCategory getProductCategory() {
        return productCategory;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setClosedDate(Date closedDate) {
        this.closedDate = closedDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setExpectedResolutionDate(Date expectedResolutionDate) {
        this.expectedResolutionDate = expectedResolutionDate;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    public void setFaultMilestones(List<FaultMilestone> faultMilestones) {
        this.faultMilestones = faultMilestones;
    }

    public void setFaultStatus(FaultStatus faultStatus) {
        this.faultStatus = faultStatus;
    }

    public void setProductCategory(ProductCategory productCategory) {
        this.productCategory = productCategory;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Gson matches these constant names against the JSON text; under its default enum handling a
     * value not listed here deserializes to null, so the status can be null.
     */
    public enum FaultStatus {OPEN, CLOSED, CLOSED_NIA}

    /**
     * Uses the same name matching as FaultStatus; a category other than ADSL or PSTN leaves
     * productCategory null.
     */
    public enum ProductCategory {ADSL,PSTN}

}
