/*
 * Top-level Foxtel service response that extends BaseCachedResponse. It carries account and
 * customer ids, the contract list and the service. Its accessors reach into the nested objects and
 * return null wherever a level is missing.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.BaseCachedResponse;

import java.util.List;

public class FoxtelServiceDetails extends BaseCachedResponse {

	private static final long serialVersionUID = 2699574732945668952L;

	@SerializedName("viVAAccountId")
	private String viVAAccountId;

	@SerializedName("siebleServiceId")
	private String siebleServiceId;

	@SerializedName("siebleCustomerCode")
	private String siebleCustomerCode;

	@SerializedName("foxtelContracts")
	private List<FoxtelContracts> foxtelContracts;

	@SerializedName("foxtelService")
	private FoxtelService foxtelService;

	public FoxtelServiceDetails() {
	}

	public FoxtelContracts getFirstContract() {
		List<FoxtelContracts> contracts = foxtelContracts;
		// Returns the first contract in list order, or null for a null or empty list; any later
		// contracts are ignored.
		if (null != contracts && !contracts.isEmpty()) {
			return contracts.get(0);
		}

		return null;
	}

	public List<FoxtelAssetDetail> getFoxtelServiceAssetsDetails() {
		// Null here means there is no service object, which callers cannot tell apart from a
		// service with no asset list.
		if (null != foxtelService) {
			return foxtelService.getFoxtelAssetsDetails();
		}
		return null;
	}

	public String getFoxtelServiceInstallationAddressLocation() {
		if (null != foxtelService) {
			return foxtelService.getFoxtelInstallationAddressLocation();
		}

		return null;
	}

}
