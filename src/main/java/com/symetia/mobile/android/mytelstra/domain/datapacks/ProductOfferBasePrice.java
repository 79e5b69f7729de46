/*
 * Recurring and setup charges of an offer, kept as strings exactly as given, with no parsing or
 * validation; both start null.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import java.io.Serializable;

public class ProductOfferBasePrice implements Serializable {

    private String recurring;

    private String setup;

    public String getRecurring() {
        return recurring;
    }

    public String getSetup() {
        return setup;
    }

    public void setRecurring(String recurring) {
        this.recurring = recurring;
    }

    public void setSetup(String setup) {
        this.setup = setup;
    }
}
