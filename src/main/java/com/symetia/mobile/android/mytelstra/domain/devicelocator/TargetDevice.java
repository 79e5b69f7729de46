/*
 * Names one device that a device locator notification targets, by service id and OS info. Both
 * values are set in the constructor and mapped to the JSON keys serviceId and osInfo.
 */
package com.symetia.mobile.android.mytelstra.domain.devicelocator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TargetDevice implements Serializable {

  private static final long serialVersionUID = 381259508641038840L;
  @SerializedName("serviceId")
  private String serviceId;

  @SerializedName("osInfo")
  private String osInfo;

  public TargetDevice(String serviceId, String osInfo) {
    this.serviceId = serviceId;
    this.osInfo = osInfo;
  }

  public String getOsInfo() {
    return osInfo;
  }

  public String getServiceId() {
    return serviceId;
  }
}
