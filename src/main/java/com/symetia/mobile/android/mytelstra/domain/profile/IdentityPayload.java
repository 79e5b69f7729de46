/*
 * Carries a person's identity and contact data: a customer identifier, date of birth, a Name, a
 * contact id, and home and work email, fax, mobile and phone numbers. Gson maps each JSON key onto
 * its field, and a few fields use Java names that differ from their keys. The class has no logic
 * beyond getters and setters.
 */
package com.symetia.mobile.android.mytelstra.domain.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class IdentityPayload implements Serializable {

	@SerializedName("alternateEmail")
	private String alternateEmail;
	/**
	 * The JSON key is customerIdentifier, while the getter and setter use customerId. Gson reads
	 * and writes only the key shown here.
	 */
	@SerializedName("customerIdentifier")
	private String customerId;
	/**
	 * Stored as java.util.Date under the key dateOfBirth. Gson's Date handling does the parsing,
	 * so the JSON text must match the date format the Gson instance is set up to use.
	 */
	@SerializedName("dateOfBirth")
	private Date dob;
	@SerializedName("homeEmail")
	private String homeEmail;
	@SerializedName("homeFax")
	private String homeFax;
	@SerializedName("homeMobile")
	private String homeMobile;
	@SerializedName("homePhone")
	private String homePhone;
	/**
	 * The key person maps onto a Name object rather than onto a string.
	 */
	@SerializedName("person")
	private Name person;
	@SerializedName("siebelContactId")
	private String siebelContactId;
	@SerializedName("workEmail")
	private String workEmail;
	@SerializedName("workFax")
	private String workFax;
	@SerializedName("workMobile")
	private String workMobile;
	@SerializedName("workPhone")
	private String workPhone;

	public String getAlternateEmail() {
		return alternateEmail;
	}

	public String getCustomerId() {
		return customerId;
	}

	public Date getDob() {
		return dob;
	}

	public String getHomeEmail() {
		return homeEmail;
	}

	public String getHomeFax() {
		return homeFax;
	}

	public String getHomeMobile() {
		return homeMobile;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public Name getPerson() {
		return person;
	}

	public String getSiebelContactId() {
		return siebelContactId;
	}

	public String getWorkEmail() {
		return workEmail;
	}

	public String getWorkFax() {
		return workFax;
	}

	public String getWorkMobile() {
		return workMobile;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setAlternateEmail(String alternateEmail) {
		this.alternateEmail = alternateEmail;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * Stores the given Date reference itself, so later changes to that Date object show through
	 * getDob.
	 */
	public void setDob(Date dob) {
		this.dob = dob;
	}

	public void setHomeEmail(String homeEmail) {
		this.homeEmail = homeEmail;
	}

	public void setHomeFax(String homeFax) {
		this.homeFax = homeFax;
	}

	public void setHomeMobile(String homeMobile) {
		this.homeMobile = homeMobile;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public void setPerson(Name person) {
		this.person = person;
	}

	public void setSiebelContactId(String siebelContactId) {
		this.siebelContactId = siebelContactId;
	}

	public void setWorkEmail(String workEmail) {
		this.workEmail = workEmail;
	}

	public void setWorkFax(String workFax) {
		this.workFax = workFax;
	}

	public void setWorkMobile(String workMobile) {
		this.workMobile = workMobile;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

}
