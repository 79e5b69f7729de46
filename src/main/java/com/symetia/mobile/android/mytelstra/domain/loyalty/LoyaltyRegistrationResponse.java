/*
 * Gson-mapped reply to a loyalty registration, carrying the registered individual's id and one
 * AccountsEnrolled entry per account.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class LoyaltyRegistrationResponse implements Serializable {
	private final long serialVersionUID;

	@SerializedName("individualId")
	private String individualId;

	/**
	 * Bound to the JSON key accounts, though the field and its getter are named accountsEnrolled.
	 */
	@SerializedName("accounts")
	private List<AccountsEnrolled> accountsEnrolled;


	/**
	 * Sets serialVersionUID as an instance value, as the other loyalty classes do.
	 */
	public LoyaltyRegistrationResponse() {
		serialVersionUID = -1510805674737413017L;
	}

	public final List<AccountsEnrolled> getAccountsEnrolled() {
		return this.accountsEnrolled;
	}

	public final String getIndividualId() {
		return this.individualId;
	}

	public final long getSerialVersionUID() {
		return this.serialVersionUID;
	}
}
