/*
 * Pairs a contact id with the user's ContactDetails and Name, with the fields filled from JSON by
 * Gson. The fixed serialVersionUID keeps Java-serialized copies readable across builds while the
 * class stays compatible.
 */
package com.symetia.mobile.android.mytelstra.domain.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Changing this value makes previously serialized User objects fail to deserialize.
	 */
	private static final long serialVersionUID = -8639207555468892802L;
	@SerializedName("contactId")
	private String contactId;
	@SerializedName("contactDetails")
	private ContactDetails contactDetails;
	@SerializedName("nameDetails")
	private Name nameDetails;

	public User() {
	}

	public ContactDetails getContactDetails() {
		return contactDetails;
	}

	/**
	 * There is no setter, so contactId comes only from the three-argument constructor or from
	 * Gson.
	 */
	public String getContactId() {
		return contactId;
	}

	public Name getNameDetails() {
		return nameDetails;
	}

	public void setContactDetails(ContactDetails contactDetails) {
		this.contactDetails = contactDetails;
	}

	public void setNameDetails(Name nameDetails) {
		this.nameDetails = nameDetails;
	}

	public User(String contactId, ContactDetails contactDetails, Name nameDetails) {
		super();
		this.contactId = contactId;
		this.contactDetails = contactDetails;
		this.nameDetails = nameDetails;
	}


}
