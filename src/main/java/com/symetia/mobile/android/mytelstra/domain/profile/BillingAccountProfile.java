/*
 * Holds one billing account: its id, prepaid or postpaid type, display name and icon, role,
 * reference number and the services billed to it. Services enter through setServices, which keeps
 * only those whose isServiceTypeSupported returns true. getServiceIds, isServiceInBillingAccount
 * and the owning profiles then read that filtered list. The custom name is normalised on both set
 * and get, so callers see null rather than an empty string.
 */
package com.symetia.mobile.android.mytelstra.domain.profile;

import com.symetia.mobile.android.mytelstra.domain.service.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingAccountProfile implements Serializable {

	public enum AccountType {
		PREPAID, POSTPAID
	}

	private String accountId;
	private AccountType accountType;
	private String billerCode;
	private String customIcon;
	private String customName;
	private CustomerAccountProfile.Role customerAccountRoles;
	private String customerRefNumber;
	private List<String> serviceIds;
	/**
	 * Starts as an empty list, so getServices and getServiceIds work before setServices is ever
	 * called.
	 */
	private List<Service> services = new ArrayList<>();

	public String getAccountId() {
		return accountId;
	}

	public AccountType getAccountType() {
		return accountType;
	}

	public String getBillerCode() {
		return billerCode;
	}

	public String getCustomIcon() {
		return customIcon;
	}

	/**
	 * Reads back what setCustomName stored. For example, setCustomName(null) stores "" and this
	 * then returns null, so null is the only "no name" value callers see.
	 */
	public String getCustomName() {
		if (customName != null && customName.equals("")) {
			return null;
		}
		return customName;
	}

	public CustomerAccountProfile.Role getCustomerAccountRoles() {
		return customerAccountRoles;
	}

	public String getCustomerRefNumber() {
		return customerRefNumber;
	}

	/**
	 * The list is built from the current services on the first call, while the field is still
	 * null. Each later call returns that same list.
	 */
	public List<String> getServiceIds() {
		if (null == serviceIds) {
			serviceIds = new ArrayList<>();
			for (Service service : services) {
				serviceIds.add(service.getServiceId());
			}
		}
		return serviceIds;
	}

	public List<Service> getServices() {
		if (services == null) {
			return Collections.emptyList();
		}
		return services;
	}

	public boolean isAccountInProfile(Service service) {
		// Throws NullPointerException when this account's own id is null; a null account id on the
		// service just gives false.
		return this.getAccountId().equals(service.getAccountId());
	}

	public boolean isPostpaidBillingAccount() {
		return (AccountType.POSTPAID == this.accountType);
	}

	public boolean isServiceInBillingAccount(Service service) {
		// Matching is by service id and ignores case, so "Abc" and "ABC" count as the same
		// service.
		for (Service eachService : getServices()) {
			if (eachService.getServiceId().equalsIgnoreCase(service.getServiceId())) {
				return true;
			}
		}
		return false;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountType(AccountType accountType) {
		this.accountType = accountType;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	public void setCustomIcon(String customIcon) {
		this.customIcon = customIcon;
	}

	public void setCustomName(String customName) {
		// Null and the empty string are both stored as "", which getCustomName maps back to null.
		if (customName == null || customName.equals("")) {
			this.customName = "";
		} else {
			this.customName = customName;
		}
	}

	public void setCustomerAccountRoles(CustomerAccountProfile.Role customerAccountRoles) {
		this.customerAccountRoles = customerAccountRoles;
	}

	public void setCustomerRefNumber(String customerRefNumber) {
		this.customerRefNumber = customerRefNumber;
	}

	/*
	 * Keeps only the Services in the billing account whose service type is
	 * supported.
	 */
	public void setServices(List<Service> services) {
		// A fresh list is built, so the caller's list is not kept. A null argument throws
		// NullPointerException.
		List<Service> validServices = new ArrayList<>();
		for (Service eachService : services) {
			if (eachService.isServiceTypeSupported()) {
				validServices.add(eachService);
			}
		}
		this.services = validServices;
	}

}
