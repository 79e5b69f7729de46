package com.symetia.mobile.android.mytelstra.domain.notify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Device and app registration details for push notifications, serialised by Gson using the keys
 * given in the annotations.
 */
public class NotifyAppInfo implements Serializable {

    /**
     * Keeps the Java serialisation form stable, so changing the fields without reviewing this
     * value can make previously serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 201708789253L;

    @SerializedName("appDetails")
    private String appDetails;

    @SerializedName("appType")
    private String appType;

    @SerializedName("deviceDetails")
    private String deviceDetails;

    @SerializedName("operationSystemDetails")
    private String operationSystemDetails;

    @SerializedName("pushNotificationPlatformType")
    private String pushNotificationPlatformType;

    /**
     * The push token travels with the other registration details, and the same "token" key is also
     * used by NotifyUserRequest.
     */
    @SerializedName("token")
    private String token;

    /**
     * @return the appDetails
     */
    public String getAppDetails() {
        return appDetails;
    }

    /**
     * @return the appType
     */
    public String getAppType() {
        return appType;
    }

    /**
     * @return the deviceDetails
     */
    public String getDeviceDetails() {
        return deviceDetails;
    }

    /**
     * @return the operationSystemDetails
     */
    public String getOperationSystemDetails() {
        return operationSystemDetails;
    }

    /**
     * @return the pushNotificationPlatformType
     */
    public String getPushNotificationPlatformType() {
        return pushNotificationPlatformType;
    }

    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * @param appDetails the appDetails to set
     */
    public void setAppDetails(String appDetails) {
        this.appDetails = appDetails;
    }

    /**
     * @param appType the appType to set
     */
    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * @param deviceDetails the deviceDetails to set
     */
    public void setDeviceDetails(String deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    /**
     * @param operationSystemDetails the operationSystemDetails to set
     */
    public void setOperationSystemDetails(String operationSystemDetails) {
        this.operationSystemDetails = operationSystemDetails;
    }

    /**
     * @param pushNotificationPlatformType the pushNotificationPlatformType to
     * set
     */
    public void setPushNotificationPlatformType(String pushNotificationPlatformType) {
        this.pushNotificationPlatformType = pushNotificationPlatformType;
    }

    /**
     * @param token the token to set
     */
    public void setToken(String token) {
        this.token = token;
    }
}
