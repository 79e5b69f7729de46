/*
 * Wraps a DeviceLocatorNotification under the FMPPushNotificationRequest JSON key, which gives the
 * request its outer object. The notification is set once in the constructor and exposed by a
 * single getter.
 */
package com.symetia.mobile.android.mytelstra.domain.devicelocator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FmpNotificationData implements Serializable {

    private static final long serialVersionUID = 381259580641038770L;
    @SerializedName("FMPPushNotificationRequest")
    private DeviceLocatorNotification fmpPushNotificationRequest;

    public FmpNotificationData(DeviceLocatorNotification fmpPushNotificationRequest) {
        this.fmpPushNotificationRequest = fmpPushNotificationRequest;
    }

    public DeviceLocatorNotification getFmpPushNotificationRequest() {
        return fmpPushNotificationRequest;
    }

}
