/*
 * Holds a Foxtel installation address from JSON and joins its non-empty parts into one display
 * line. The three bill address fields are stored but never appear in that line.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FoxtelInstallationAddress {
	private static final String separator = " ";

	@SerializedName("unitNumber")
	private String unitNumber;

	@SerializedName("houseNumberSuffix")
	private String houseNumberSuffix;

	@SerializedName("houseNumber")
	private String houseNumber;

	@SerializedName("streetName")
	private String streetName;

	@SerializedName("streetSuffix")
	private String streetSuffix;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	@SerializedName("postalCode")
	private String postalCode;

	@SerializedName("billAddress3")
	private String billAddress3;

	@SerializedName("billAddress2")
	private String billAddress2;

	@SerializedName("billAddress1")
	private String billAddress1;

	public FoxtelInstallationAddress() {
		super();
	}

	/**
	 * Joins the parts in this order: house number with suffix, unit, street name with suffix, city
	 * followed by a comma, state, then postcode. Any null or empty part is skipped, and each
	 * suffix appears only when its main part does, with no space between them. For example, "12",
	 * "A", "Main", "St", "Town", "NSW" and "2000" give "12A MainSt Town,NSW 2000". If every part
	 * is empty, the result is "".
	 */
	public String getLocation() {

		StringBuilder addressBuilder = new StringBuilder();

		if (!TextUtils.isEmpty(houseNumber)) {
			addressBuilder.append(houseNumber);
			if (!TextUtils.isEmpty(houseNumberSuffix)) {
				addressBuilder.append(houseNumberSuffix);
			}
			addressBuilder.append(separator);
		}
		if (!TextUtils.isEmpty(unitNumber)) {
			addressBuilder.append(unitNumber);
			addressBuilder.append(separator);
		}
		if (!TextUtils.isEmpty(streetName)) {
			addressBuilder.append(streetName);
			if (!TextUtils.isEmpty(streetSuffix)) {
				addressBuilder.append(streetSuffix);
			}
			addressBuilder.append(separator);
		}
		if (!TextUtils.isEmpty(city)) {
			addressBuilder.append(city);
			addressBuilder.append(",");
		}
		if (!TextUtils.isEmpty(state)) {
			addressBuilder.append(state);
			addressBuilder.append(separator);
		}
		if (!TextUtils.isEmpty(postalCode)) {
			addressBuilder.append(postalCode);
		}
		return addressBuilder.toString();

	}

}
