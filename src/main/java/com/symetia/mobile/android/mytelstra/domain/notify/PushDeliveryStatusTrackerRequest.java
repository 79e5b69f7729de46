/*
 * Immutable pair of a notification uuid and its status, which Gson writes as "uuid" and
 * "notificationStatus". Both values are set only through the constructor, because the class has no
 * setters.
 */
package com.symetia.mobile.android.mytelstra.domain.notify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushDeliveryStatusTrackerRequest implements Serializable {

    private static final long serialVersionUID = 2017087879234L;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("notificationStatus")
    private String notificationStatus;

    /**
     * Null arguments are stored as given, and Gson's default settings leave null fields out of the
     * output.
     */
    public PushDeliveryStatusTrackerRequest(String uuid, String notificationStatus) {
        this.uuid = uuid;
        this.notificationStatus = notificationStatus;
    }

    /**
     * @return the notificationStatus
     */
    public String getNotificationStatus() {
        return notificationStatus;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }
}
