/*
 * Cached response holding the list of recharge records that Gson reads from the RechargeHistory
 * key.
 */
package com.symetia.mobile.android.mytelstra.domain.recharge;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.BaseCachedResponse;

import java.util.List;

import app.analytics.KeyProvider;

/**
 * Wrapper for recharge history
 */
public class RechargeHistoryWrapper extends BaseCachedResponse {

    @SerializedName("RechargeHistory")
    private List<RechargeHistory> rechargeHistories;

    public List<RechargeHistory> getRechargeHistories() {
        return rechargeHistories;
    }

    /**
     * Negates KeyProvider.isCollectionEmpty on the list, which stays null if the key was absent
     * from the response.
     */
    public boolean hasRechargeHistories() {
        return !KeyProvider.isCollectionEmpty(rechargeHistories);
    }
}
