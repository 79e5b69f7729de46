/*
 * Root of the customer data in an activity summary, holding the billing accounts and a customer
 * identifier.
 */
package com.symetia.mobile.android.mytelstra.domain.activity;

import java.io.Serializable;
import java.util.List;

public class Customer implements Serializable {

	private static final long serialVersionUID = 6241655989036300381L;

	/**
	 * May be null after parsing; getAmount in ActivitySummaryResponse checks for that before
	 * iterating.
	 */
	private List<BillingAccount> billingAccounts;

	private CustomerIdentifier customerIdentifier;

	public List<BillingAccount> getBillingAccounts() {
		return billingAccounts;
	}

	public CustomerIdentifier getCustomerIdentifier() {
		return customerIdentifier;
	}

	public void setBillingAccounts(List<BillingAccount> billingAccounts) {
		this.billingAccounts = billingAccounts;
	}

	public void setCustomerIdentifier(CustomerIdentifier customerIdentifier) {
		this.customerIdentifier = customerIdentifier;
	}

}
