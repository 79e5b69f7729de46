/*
 * Holds an offer's redemption fee entries, parsed from the "redemption" key, and picks out the
 * entry for a device in good working order.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.deviceupgradeoffer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.analytics.KeyProvider;

public class Fees implements Serializable {

    private static final long serialVersionUID = 2526371557495495388L;
    
    private static final String GOOD_WORKING_CONDITION = "Good Working Order";

    @SerializedName("redemption")
    private List<Redemption> redemptionList = null;

    public List<Redemption> getRedemption() {
        return redemptionList;
    }

    public Redemption getGoodWorkingConditionFee() {
        Redemption redemptionGoodWorking = null;
        if (!KeyProvider.isCollectionEmpty(redemptionList)) {
            // Linear scan using case-sensitive equals; the first entry whose condition is exactly
            // "Good Working Order" wins, and null is returned when none matches or the list is
            // reported empty.
            for (Redemption redemp: redemptionList) {
                if (GOOD_WORKING_CONDITION.equals(redemp.getCondition())) {
                    redemptionGoodWorking = redemp;
                    break;
                }
            }
        }
        return redemptionGoodWorking;
    }
}
