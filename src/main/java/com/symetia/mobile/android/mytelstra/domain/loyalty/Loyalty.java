/*
 * Top-level Gson-mapped loyalty payload that pairs a person's Individual record with a list of
 * LoyaltyAccount entries.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Loyalty implements Serializable {
	private final long serialVersionUID;

	@SerializedName("individual")
	private Individual individual;

	/**
	 * Stays null when the JSON has no accounts key, since no default list is set.
	 */
	@SerializedName("accounts")
	private List<LoyaltyAccount> accounts;


	public Loyalty() {
		serialVersionUID = -7805884592208157453L;
	}

	public final List<LoyaltyAccount> getAccounts() {
		return this.accounts;
	}

	public final Individual getIndividual() {
		return this.individual;
	}

	public final long getSerialVersionUID() {
		return this.serialVersionUID;
	}
}
