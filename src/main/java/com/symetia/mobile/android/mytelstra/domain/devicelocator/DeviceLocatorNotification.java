/*
 * Models a device locator push notification: its type, its category, an alert message and the list
 * of target devices. All four are set once through the constructor, exposed only by getters, and
 * mapped to JSON keys through SerializedName. FmpNotificationData nests it under the
 * FMPPushNotificationRequest key.
 */
package com.symetia.mobile.android.mytelstra.domain.devicelocator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceLocatorNotification implements Serializable {

  private static final long serialVersionUID = 381259580641038840L;
  @SerializedName("notificationType")
  private String notificationType;

  @SerializedName("targetDeviceList")
  private List<TargetDevice> targetDeviceList;

  @SerializedName("category")
  private String category;

  @SerializedName("alert")
  private NotificationMessage alert;

  public DeviceLocatorNotification(String notificationType, List<TargetDevice> targetDeviceList,
      String category, NotificationMessage alert) {
    this.notificationType = notificationType;
    this.targetDeviceList = targetDeviceList;
    this.category = category;
    this.alert = alert;
  }

  public NotificationMessage getAlert() {
    return alert;
  }

  public String getCategory() {
    return category;
  }

  public String getNotificationType() {
    return notificationType;
  }

  public List<TargetDevice> getTargetDeviceList() {
    return targetDeviceList;
  }
}
