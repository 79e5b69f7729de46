/*
 * Pairs a billing account identifier string with its type; the string is what
 * ActivitySummaryResponse compares to pick an account.
 */
package com.symetia.mobile.android.mytelstra.domain.activity;

import java.io.Serializable;

public class BillingAccountIdentifier implements Serializable {

	/**
	 * The two kinds of identifier a billing account can carry.
	 */
	public static enum Type {
		BAN, FLEXCAB_IA
	}
	
	private Type billingAccountIdentifierType;
	private String identifier;

	public Type getBillingAccountIdentifierType() {
		return billingAccountIdentifierType;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setBillingAccountIdentifierType(
			Type billingAccountIdentifierType) {
		this.billingAccountIdentifierType = billingAccountIdentifierType;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

}
