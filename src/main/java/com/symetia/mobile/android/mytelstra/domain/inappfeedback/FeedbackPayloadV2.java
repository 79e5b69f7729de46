/*
 * Wraps either of two feedback shapes under one "Feedback" JSON key. The constructor that is
 * called decides whether the value is an inner Feedback (category plus rated data) or an
 * EOIFeedbackPayload.
 */
package com.symetia.mobile.android.mytelstra.domain.inappfeedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackPayloadV2 implements Serializable {

    private static final long serialVersionUID = -5915054997810094787L;

    /**
     * Typed Object so that one field can hold either shape; Gson writes the value using its
     * runtime class.
     */
    @SerializedName("Feedback")
    private Object feedback;

    public FeedbackPayloadV2(final String category, final InAppFeedbackData feedbackData) {
        feedback = new Feedback(category, feedbackData);
    }

    public FeedbackPayloadV2(final String category, final EOIFeedbackPayload.EOIFeedbackData feedbackData) {
        feedback = new EOIFeedbackPayload(category, feedbackData);
    }

    private class Feedback implements Serializable {

        @SerializedName("feedbackData")
        private InAppFeedbackData feedbackData;

        @SerializedName("category")
        private String category;

        public Feedback(String category, InAppFeedbackData feedbackData) {
            this.feedbackData = feedbackData;
            this.category = category;
        }
    }
}
