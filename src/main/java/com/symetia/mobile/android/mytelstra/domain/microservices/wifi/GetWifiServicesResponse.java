/*
 * Response carrying the customer's name and date of birth as raw strings, plus a list of Wi-Fi
 * service groups, each a WifiServiceList keyed by cac. The name and birth date fields are
 * package-visible and have no setters, so outside the package they are filled only by Gson
 * deserialization.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetWifiServicesResponse implements Serializable {

    private static final long serialVersionUID = 386002989823573358L;

    @SerializedName("firstName")
    String firstName;

    @SerializedName("lastName")
    String lastName;

    @SerializedName("dateOfBirth")
    String dateOfBirth;

	@SerializedName("wifiServices")
	private List<WifiServiceList> wifiServices;

    public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public List<WifiServiceList> getWifiServices() {
		return wifiServices;
	}

	public void setWifiServices(List<WifiServiceList> wifiServices) {
		this.wifiServices = wifiServices;
	}





}
