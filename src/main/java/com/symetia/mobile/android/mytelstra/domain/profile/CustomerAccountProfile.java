/*
 * Represents one customer account with its role, type, id, name and billing accounts. Its lookups
 * filter the billing account list by id or by postpaid type, and each one reads through
 * getBillingAccounts, so a null list behaves as empty. UserProfile uses the package-private
 * isValid to decide which customer accounts count. createCustomerHolding copies only the customer
 * id into a new CustomerHolding.
 */
package com.symetia.mobile.android.mytelstra.domain.profile;

import com.symetia.mobile.android.mytelstra.domain.account.CustomerHolding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerAccountProfile implements Serializable {

	public enum Role {
		LEGAL_LESSEE, FULL_AUTHORITY, LIMITED_AUTHORITY, UNKNOWN
	}

	/**
	 * Public constant; no code in this class reads it.
	 */
	public static final String SIEBEL = "SIEBEL";

	private List<BillingAccountProfile> billingAccounts;
	private Role customerAccountRole;
	private String customerAccountType;
	private String customerId;
	private String customerName;

	public CustomerHolding createCustomerHolding() {
		CustomerHolding customerHolding = new CustomerHolding();
		customerHolding.setCustomer(this.getCustomerId());
		return customerHolding;
	}

	public BillingAccountProfile getBillingAccountById(String id) {
		for (BillingAccountProfile billingAccountProfile : getBillingAccounts()) {
			// The null check skips accounts that have no id. The comparison ignores case, and the
			// first match is returned.
			if (billingAccountProfile.getAccountId() != null && billingAccountProfile.getAccountId().equalsIgnoreCase(id)) {
				return billingAccountProfile;
			}
		}
		return null;
	}

	public List<BillingAccountProfile> getBillingAccounts() {
		if (billingAccounts == null) {
			// The returned empty list is immutable, so callers must not add to it when no accounts
			// are set.
			return Collections.emptyList();
		}
		return billingAccounts;
	}

	public Role getCustomerAccountRole() {
		return customerAccountRole;
	}

	public String getCustomerAccountType() {
		return customerAccountType;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public List<String> getPostpaidBillingAccountIds() {
		// Reuses the postpaid filter, so ids come out in billing account order, and a null id is
		// passed through as null.
		List<BillingAccountProfile> postpaidBillingAccounts = getPostpaidBillingAccounts();
		List<String> postpaidAccountNumbers = new ArrayList<>();
		for (BillingAccountProfile billingAccountProfile : postpaidBillingAccounts) {
			postpaidAccountNumbers.add(billingAccountProfile.getAccountId());
		}
		return postpaidAccountNumbers;
	}

	public List<BillingAccountProfile> getPostpaidBillingAccounts() {
		List<BillingAccountProfile> billingAccounts = getBillingAccounts();
		List<BillingAccountProfile> postpaidBillingAccounts = new ArrayList<>();
		for (BillingAccountProfile billingAccountProfile : billingAccounts) {
			// Accounts whose type is PREPAID or null are left out here.
			if (BillingAccountProfile.AccountType.POSTPAID == billingAccountProfile.getAccountType()) {
				postpaidBillingAccounts.add(billingAccountProfile);
			}
		}
		return postpaidBillingAccounts;
	}

	/*
	 * A customer account is valid when it has a customerAccountRole.
	 */
	boolean isValid() {
		return this.customerAccountRole != null;
	}

	public void setBillingAccounts(List<BillingAccountProfile> billingAccounts) {
		// The list is stored as given, so later changes to the caller's list show up here.
		this.billingAccounts = billingAccounts;
	}

	public void setCustomerAccountRole(Role customerAccountRole) {
		this.customerAccountRole = customerAccountRole;
	}

	public void setCustomerAccountType(String customerAccountType) {
		this.customerAccountType = customerAccountType;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
