/*
 * Groups Wi-Fi services under one cac value. The JSON key services maps to a field exposed through
 * getWifiServiceList and setWifiServiceList, so the accessor names differ from the key.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WifiServiceList implements Serializable {

    private static final long serialVersionUID = -4364875515855499090l;

	@SerializedName("cac")
	private String cac;
	@SerializedName("services")
	private List<WifiService> wifiServices;

	public String getCac() {
		return cac;
	}

	public List<WifiService> getWifiServiceList() {
		return wifiServices;
	}

	public void setCac(String cac) {
		this.cac = cac;
	}

	public void setWifiServiceList(List<WifiService> wifiServices) {
		this.wifiServices = wifiServices;
	}

}
