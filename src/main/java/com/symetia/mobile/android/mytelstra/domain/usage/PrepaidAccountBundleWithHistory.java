/*
 * Models a cached response that nests prepaid history records and bundle details under a single
 * "PrepaidHistoryAndBundles" JSON object. The outer getters and setters read and write straight
 * through that wrapper instance.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.BaseCachedResponse;
import com.symetia.mobile.android.mytelstra.domain.account.PrepaidAccountBundleDetails;

import java.util.List;

public class PrepaidAccountBundleWithHistory extends BaseCachedResponse {
    /**
     * Created at construction, so accessors on a newly built instance reach an empty wrapper
     * rather than null; both of its fields start null.
     */
    @SerializedName("PrepaidHistoryAndBundles")
    private PrepaidHistoryAndBundles prepaidHistoryAndBundles = new PrepaidHistoryAndBundles();

    /**
     * Returns the wrapper's list itself, so changes made by the caller show up in this response.
     */
    public List<HistoryRecord> getHistoryRecords() {
        return prepaidHistoryAndBundles.historyRecords;
    }

    public PrepaidAccountBundleDetails getPrepaidAccountBundleDetails() {
        return prepaidHistoryAndBundles.prepaidAccountBundleDetails;
    }

    public void setHistoryRecords(List<HistoryRecord> historyRecords) {
        prepaidHistoryAndBundles.historyRecords = historyRecords;
    }

    public void setPrepaidAccountBundleDetails(PrepaidAccountBundleDetails prepaidAccountBundleDetails) {
        this.prepaidHistoryAndBundles.prepaidAccountBundleDetails = prepaidAccountBundleDetails;
    }

    /**
     * A non-static inner class whose private fields the outer class reads and writes directly.
     */
    public class PrepaidHistoryAndBundles {
        @SerializedName("historyRecords")
        private List<HistoryRecord> historyRecords;

        @SerializedName("prepaidAccountBundleDetails")
        private PrepaidAccountBundleDetails prepaidAccountBundleDetails;
    }
}
