/*
 * Builds the JSON body for feedback. A single string is wrapped in a FeedbackData, which Gson
 * writes under the "FeedbackData" key, and from() returns a filled payload in one call.
 */
package com.symetia.mobile.android.mytelstra.domain.beacons;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackPayload implements Serializable {

    @SerializedName("FeedbackData")
    private FeedbackData feedbackData;

    /**
     * The string is passed to setData unchanged, null included.
     */
    public static FeedbackPayload from(String feedbackString) {
        FeedbackPayload feedbackPayload = new FeedbackPayload();

        FeedbackData feedbackData = new FeedbackData();
        feedbackData.setData(feedbackString);

        feedbackPayload.setFeedbackData(feedbackData);

        return feedbackPayload;
    }

    public FeedbackData getFeedbackData() {
        return feedbackData;
    }

    public void setFeedbackData(FeedbackData feedbackData) {
        this.feedbackData = feedbackData;
    }
}
