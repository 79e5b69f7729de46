/*
 * Holds one bundle of services read from JSON: its id, name, contract and service list, plus an
 * account number set separately. Setting the services also flags each service as belonging to a
 * bundle. The getters shield callers from a missing contract or service list.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ServicesBundle implements Serializable {

    private String accountNumber;

    @SerializedName("contract")
    private BundleContract bundleContract;

    @SerializedName("id")
    private String bundleId;

    @SerializedName("name")
    private String bundleName;

    @SerializedName("services")
    private List<Service> services;

    public ServicesBundle() {

    }

    /**
     * Calls setInBundle on every non-null service. A null list is ignored, and null entries are
     * skipped rather than failing.
     */
    private void updateServiceBundleStatus(final List<Service> services) {
        if (services != null) {
            for (Service service : services) {
                if (service != null) {
                    service.setInBundle();
                }
            }
        }
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public BundleContract getBundleContract() {
        return bundleContract;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleName() {
        return bundleName;
    }

    /**
     * Returns null when there is no contract, rather than throwing, so callers must handle a
     * missing end date.
     */
    public Date getContractEndDate() {
        Date endDate = null;
        if (bundleContract != null) {
            endDate = bundleContract.getEndDate();
        }
        return endDate;
    }

    /**
     * A null list is replaced with an immutable empty list and stored, so callers can always
     * iterate the result. Adding to that empty list will throw.
     */
    public List<Service> getServices() {
        if (this.services == null) {
            this.services = Collections.emptyList();
        }
        return services;
    }

    /**
     * A fixed label that does not depend on the bundle's data.
     */
    public String getTypeText() {
        return "Bundle";
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBundleContract(BundleContract bundleContract) {
        this.bundleContract = bundleContract;
    }

    /**
     * Only this setter marks services as in a bundle. Services written straight into the field, as
     * Gson does during parsing, are not marked.
     */
    public void setServices(List<Service> services) {
        this.services = services;
        updateServiceBundleStatus(this.services);
    }

}
