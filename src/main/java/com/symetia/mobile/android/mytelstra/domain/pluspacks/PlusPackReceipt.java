/*
 * Holds two values that Gson fills from JSON: the expiry date of a plus pack, and the topped-up
 * data as text.
 */
package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PlusPackReceipt implements Serializable {

	private static final long serialVersionUID = 7410304589415415531L;

	/**
	 * Gson must parse the JSON value into a Date, so a value its date handling cannot parse makes
	 * the whole read fail.
	 */
	@SerializedName("plusPackExpiryDate")
	private Date plusPackExpiryDate;

	@SerializedName("toppedUpData")
	private String toppedUpData;

	public Date getPlusPackExpiryDate() {
		return plusPackExpiryDate;
	}

	public String getToppedUpData() {
		return toppedUpData;
	}

	public void setPlusPackExpiryDate(Date plusPackExpiryDate) {
		this.plusPackExpiryDate = plusPackExpiryDate;
	}

	public void setToppedUpData(String toppedUpData) {
		this.toppedUpData = toppedUpData;
	}

}
