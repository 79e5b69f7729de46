/*
 * Holds one Foxtel service's asset details and its installation address.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoxtelService {

	@SerializedName("foxtelAssetsDetails")
	private List<FoxtelAssetDetail> foxtelAssetsDetails;

	@SerializedName("foxtelInstallationAddress")
	private FoxtelInstallationAddress foxtelInstallationAddress;

	public FoxtelService() {
		super();
	}

	public List<FoxtelAssetDetail> getFoxtelAssetsDetails() {
		return foxtelAssetsDetails;
	}

	public String getFoxtelInstallationAddressLocation() {
		// Returns null when no address object exists, unlike getLocation, which returns "" when
		// every part of the address is empty.
		if (null != foxtelInstallationAddress) {
			return foxtelInstallationAddress.getLocation();
		}
		return null;
	}
}
