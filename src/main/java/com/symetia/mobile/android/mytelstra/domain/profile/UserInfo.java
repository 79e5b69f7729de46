/*
 * Holds a user's id and user name together with a contact id, ContactDetails and Name, each field
 * bound to its JSON key through Gson. Unlike User, it has a setter for every field and no
 * constructor that takes values.
 */
package com.symetia.mobile.android.mytelstra.domain.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

	@SerializedName("contactDetails")
	private ContactDetails contactDetails;
	@SerializedName("contactId")
	private String contactId;
	@SerializedName("nameDetails")
	private Name nameDetails;
	/**
	 * userId and userName are separate keys, and nothing in this class relates one to the other.
	 */
	@SerializedName("userId")
	private String userId;
	@SerializedName("userName")
	private String userName;

	public ContactDetails getContactDetails() {
		return contactDetails;
	}

	public String getContactId() {
		return contactId;
	}

	public Name getNameDetails() {
		return nameDetails;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setContactDetails(ContactDetails contactDetails) {
		this.contactDetails = contactDetails;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setNameDetails(Name nameDetails) {
		this.nameDetails = nameDetails;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
