/*
 * Maps one Foxtel asset record from JSON: key line code, object and service ids, service type, and
 * service status with its reason. It also holds the change, creation and active dates, all kept as
 * raw strings. The class has no methods, so its private fields are reached only through reflection
 * such as Gson's.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import com.google.gson.annotations.SerializedName;

public class FoxtelAsset {
	@SerializedName("keyLineCode")
	private String keyLineCode;

	@SerializedName("siebelObjectId")
	private String siebelObjectId;

	@SerializedName("serviceType")
	private String serviceType;

	@SerializedName("serviceStatus")
	private String serviceStatus;

	@SerializedName("changedBy")
	private String changedBy;

	@SerializedName("changeDate")
	private String changeDate;

	@SerializedName("serviceActiveDate")
	private String serviceActiveDate;

	@SerializedName("serviceStatusReason")
	private String serviceStatusReason;

	@SerializedName("creationDate")
	private String creationDate;

	@SerializedName("viVADisplayAddressId")
	private String viVADisplayAddressId;

	@SerializedName("viVAServiceInternalId")
	private String viVAServiceInternalId;

	@SerializedName("viVAServiceInternalIdResets")
	private String viVAServiceInternalIdResets;

	@SerializedName("activeDate")
	private String activeDate;
}
