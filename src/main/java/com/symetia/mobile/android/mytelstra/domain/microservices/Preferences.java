/*
 * Carries a customer id and that customer's list of preference entries, read from and written to
 * JSON under the keys customerId and customerPreferences.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Preferences implements Serializable {

    private final static long serialVersionUID = 6926208042755469104L;

    @SerializedName("customerId")
    private String customerId;

    /**
     * Starts as null and stays null when the JSON omits the key; callers must handle null as well
     * as an empty list.
     */
    @SerializedName("customerPreferences")
    private List<CustomerPreference> customerPreferences = null;

    public String getCustomerId() {
        return customerId;
    }

    public List<CustomerPreference> getCustomerPreferences() {
        return customerPreferences;
    }

    public void setCustomerId(final String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerPreferences(final List<CustomerPreference> customerPreferences) {
        this.customerPreferences = customerPreferences;
    }
}
