/*
 * Holds a user's home and work email, mobile and phone, plus a contact id, as plain fields with
 * getters and setters. Each field has a Gson SerializedName equal to its own name, so JSON keys
 * map one to one onto the fields. Because the key is fixed by the annotation, renaming a field
 * does not change its JSON key.
 */
package com.symetia.mobile.android.mytelstra.domain.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactDetails implements Serializable {

	@SerializedName("homeEmail")
	private String homeEmail;
	@SerializedName("homeMobileNumber")
	private String homeMobileNumber;
	@SerializedName("homePhone")
	private String homePhone;
	/**
	 * Like the other fields, this stays null unless it is set or present in the JSON.
	 */
	@SerializedName("siebelContactId")
	private String siebelContactId;
	@SerializedName("workEmail")
	private String workEmail;
	@SerializedName("workMobileNumber")
	private String workMobileNumber;

	public String getHomeEmail() {
		return homeEmail;
	}

	public String getHomeMobileNumber() {
		return homeMobileNumber;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public String getSiebelContactId() {
		return siebelContactId;
	}

	public String getWorkEmail() {
		return workEmail;
	}

	public String getWorkMobileNumber() {
		return workMobileNumber;
	}

	public void setHomeEmail(String homeEmail) {
		this.homeEmail = homeEmail;
	}

	public void setHomeMobileNumber(String homeMobileNumber) {
		this.homeMobileNumber = homeMobileNumber;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public void setSiebelContactId(String siebelContactId) {
		this.siebelContactId = siebelContactId;
	}

	public void setWorkEmail(String workEmail) {
		this.workEmail = workEmail;
	}

	public void setWorkMobileNumber(String workMobileNumber) {
		this.workMobileNumber = workMobileNumber;
	}
}
