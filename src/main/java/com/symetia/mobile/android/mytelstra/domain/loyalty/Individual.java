/*
 * Gson-mapped loyalty eligibility record for one person, with id, eligibility flag and code,
 * opt-in choice and linked account ids.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Individual implements Serializable {

	/**
	 * Starts true from the constructor, so a person whose JSON lacks isEligible reads as eligible.
	 */
	@SerializedName("isEligible")
	private final boolean isEligible;

	private final long serialVersionUID;

	@SerializedName("id")
	private String id;

	@SerializedName("eligibilityCode")
	private final String eligibilityCode;

	/**
	 * Boxed, so a missing value stays null and can be told apart from an explicit false.
	 */
	@SerializedName("loyaltyOptIn")
	private Boolean loyaltyOptIn;

	/**
	 * Account ids held as plain strings, null when the key is absent.
	 */
	@SerializedName("accounts")
	private List<String> accounts;


	// Defaults are set here, not as constant initializers, so values written by Gson are read back
	public Individual() {
		serialVersionUID = 4028398474033520481L;
		isEligible = true;
		eligibilityCode = "";
	}

	public final List<String> getAccounts() {
		return this.accounts;
	}

	public final String getEligibilityCode() {
		return this.eligibilityCode;
	}

	public final String getId() {
		return this.id;
	}

	public final Boolean getLoyaltyOptIn() {
		return this.loyaltyOptIn;
	}

	public final long getSerialVersionUID() {
		return this.serialVersionUID;
	}

	public final boolean isEligible() {
		return this.isEligible;
	}
}
