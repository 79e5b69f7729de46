/*
 * Gson model for one entry in a notification channel registration request. The app, device and
 * device provider details are nested objects, created when the entry is created, alongside the
 * channel method, a primary-contact flag and a uuid. The nested classes are inner, not static, so
 * each one belongs to its enclosing entry. Fields are package-private so code in this package can
 * fill them in directly.
 */
package com.symetia.mobile.android.mytelstra.domain.push;

import com.google.gson.annotations.SerializedName;

/**
 * Class for constructing a payload for call to register the push notification
 * channel details.
 */
class NotificationChannelDetail {

    @SerializedName("appDetails")
    AppDetails appDetails = new AppDetails();

    @SerializedName("deviceDetails")
    DeviceDetails deviceDetails = new DeviceDetails();

    @SerializedName("deviceProviderDetails")
    DeviceProviderDetails deviceProviderDetails = new DeviceProviderDetails();

    @SerializedName("method")
    Method method;

    /**
     * Primitive, so it serializes as false unless something assigns it.
     */
    @SerializedName("primaryContact")
    boolean primaryContact;

    @SerializedName("uuid")
    String uuid;

    public NotificationChannelDetail() {
    }

    class AppDetails {

        @SerializedName("bundleId")
        String bundleId;

        @SerializedName("name")
        String name;

        @SerializedName("version")
        String version;

    }

    class DeviceDetails {

        @SerializedName("manufacturer")
        String manufacturer;

        @SerializedName("model")
        String model;
    }

    class DeviceProviderDetails {

        @SerializedName("extendedUserKeyDetails")
        String extendedUserKeyDetails;

        /**
         * Private and set when declared, so the serialized os value is always "Android" unless
         * code inside this class reassigns it.
         */
        @SerializedName("os")
        private String osName = "Android"; // explicitly set

        @SerializedName("osVersion")
        String osVersion;

        @SerializedName("userKey")
        String userKey;

    }

    /**
     * Gson writes the constant's name, so PUSH serializes as "PUSH".
     */
    public enum Method {
        PUSH,
        SMS,
        EMAIL
    }

}
