/*
 * Builds a feedback message for Gson to write as JSON: a category string and a nested object of
 * contact and preference strings. Both classes are filled only through their constructors and have
 * no getters or setters, so the values cannot change after creation.
 */
package com.symetia.mobile.android.mytelstra.domain.inappfeedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EOIFeedbackPayload implements Serializable{

    private static final long serialVersionUID = -3884388580749875759L;

    @SerializedName("category")
    private String category;

    @SerializedName("data")
    private EOIFeedbackData data;

    /**
     * An instance can also be passed as the value of FeedbackPayloadV2, which writes it under the
     * "Feedback" key.
     */
    public EOIFeedbackPayload(final String category, final EOIFeedbackData data) {
        this.category = category;
        this.data = data;
    }

    /**
     * Serialising an EOIFeedbackPayload writes this object with it, so this class must stay
     * Serializable.
     */
    public static class EOIFeedbackData implements Serializable{

        @SerializedName("homeMobile")
        private String homeMobile;

        @SerializedName("name")
        private String name;

        @SerializedName("email")
        private String email;

        @SerializedName("currentDevice")
        private String currentDevice;

        @SerializedName("preference")
        private String preference;

        @SerializedName("segment")
        private String segment;

        public EOIFeedbackData(final String homeMobile, final String name, final String email, final String currentDevice,
                               final String preference, final String segment) {

            this.homeMobile = homeMobile;
            this.name = name;
            this.email = email;
            this.currentDevice = currentDevice;
            this.preference = preference;
            this.segment = segment;
        }
    }



}
