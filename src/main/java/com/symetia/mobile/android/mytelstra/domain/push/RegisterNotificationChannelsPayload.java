/*
 * Builds the request body for registering push notification channels. create(uuid) returns a
 * Builder whose constructor adds a single NotificationChannelDetail to the payload's channel list,
 * marked PUSH and using the uuid both as its id and as the provider user key. Each setter writes
 * into that one detail through getDetail and returns the builder for chaining. token must be
 * called before build, which otherwise throws, and build returns the same payload instance the
 * builder keeps changing.
 */
package com.symetia.mobile.android.mytelstra.domain.push;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

/**
 * Class for constructing a payload for call to register the push notification
 * channel details.
 */
public class RegisterNotificationChannelsPayload {

    public static Builder create(String uuid) {
        return new Builder(uuid);
    }

    @SerializedName("RegisterNotificationChannels")
    Channels channels = new Channels();

    private RegisterNotificationChannelsPayload() {
        // hide constructor
    }

    /**
     * Builder for parameters the call to register push notification channel
     * details.
     */
    public static class Builder {

        /**
         * Created once per builder, so calling build twice returns the same object, and later
         * setter calls still change it.
         */
        RegisterNotificationChannelsPayload payload = new RegisterNotificationChannelsPayload();

        private Builder(String uuid) {
            NotificationChannelDetail detail = new NotificationChannelDetail();

            detail.uuid = uuid;
            detail.method = NotificationChannelDetail.Method.PUSH;
            // The same uuid also serves as the device provider's user key.
            detail.deviceProviderDetails.userKey = uuid;

            // only one notification channel details for push
            payload.channels.details.add(detail);

        }

        /**
         * Relies on the constructor having added exactly one detail, so index 0 is always that
         * entry.
         */
        private NotificationChannelDetail getDetail() {
            return payload.channels.details.get(0);
        }

        public Builder appName(String value) {
            getDetail().appDetails.name = value;
            return this;
        }

        public Builder appPackage(String value) {
            getDetail().appDetails.bundleId = value;
            return this;
        }

        public Builder appVersion(String value) {
            getDetail().appDetails.version = value;
            return this;
        }

        public RegisterNotificationChannelsPayload build() {

            // Only the token is checked, and other fields may stay null; Gson leaves null fields
            // out by default.
            if (getDetail().deviceProviderDetails.extendedUserKeyDetails == null) {
                throw new IllegalStateException("No user token set. Need to call token() first");
            }
            return payload;
        }

        public Builder deviceManufacturer(String value) {
            getDetail().deviceDetails.manufacturer = value;
            return this;
        }

        public Builder deviceModel(String value) {
            getDetail().deviceDetails.model = value;
            return this;
        }

        /**
         * The OS version arrives as an int and is stored as text, e.g. 28 becomes "28".
         */
        public Builder osVersion(int value) {
            getDetail().deviceProviderDetails.osVersion = String.valueOf(value);
            return this;
        }

        public Builder token(String token) {
            getDetail().deviceProviderDetails.extendedUserKeyDetails = token;
            return this;
        }
    }

    /**
     * Serialized as the object under RegisterNotificationChannels, with the list under
     * notificationChannelDetails; a fresh payload always starts with an empty list.
     */
    private class Channels {
        @SerializedName("notificationChannelDetails")
        // default push channel
        List<NotificationChannelDetail> details = new LinkedList<>();
    }

}
