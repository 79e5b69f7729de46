/*
 * Ties a user to their customer accounts and profile type, and answers queries across the tree of
 * customer accounts, billing accounts and services. Some methods walk only the accounts that
 * getValidCustomerAccounts returns, and that set depends on the profile type. The id lookups, the
 * map, the empty-account list and the update methods walk every customer account. The mutators
 * change Service and billing account objects in place, so any caller holding those objects sees
 * the change.
 */
package com.symetia.mobile.android.mytelstra.domain.profile;

import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.service.SymetiaAirDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserProfile implements Serializable {

	private List<CustomerAccountProfile> customerAccounts;
	private User user;
	private UserProfileType userProfileType;

	/**
	 * Walks only valid customer accounts. For a non-business user, postpaid accounts under a
	 * customer without a role are therefore left out.
	 */
	public List<BillingAccountProfile> getAllPostpaidBillingAccountProfiles() {
		List<BillingAccountProfile> allPostpaidBillingAccountProfiles = new ArrayList<>();
		for (CustomerAccountProfile customerProfile : getValidCustomerAccounts()) {
			for (BillingAccountProfile billingAccountProfile : customerProfile.getBillingAccounts()) {
				if (billingAccountProfile.isPostpaidBillingAccount()) {
					allPostpaidBillingAccountProfiles.add(billingAccountProfile);
				}
			}
		}
		return allPostpaidBillingAccountProfiles;
	}

	public List<Service> getAllServices() {
		List<Service> allServices = new ArrayList<>();
		for (CustomerAccountProfile customerProfile : getValidCustomerAccounts()) {
			for (BillingAccountProfile billingAccountProfile : customerProfile.getBillingAccounts()) {
				if (billingAccountProfile.getServices() != null) {
					// Services are appended in customer-account order, then billing-account order.
					allServices.addAll(billingAccountProfile.getServices());
				}
			}
		}
		return allServices;
	}

	public BillingAccountProfile getBillingAccountProfileByAccountId(String accountId) {
		// Searches every customer account, not only the valid ones. The match is exact and
		// case-sensitive, unlike CustomerAccountProfile.getBillingAccountById. A null accountId
		// throws NullPointerException.
		for (CustomerAccountProfile customerProfile : getCustomerAccounts()) {
			for (BillingAccountProfile billingAccountProfile : customerProfile.getBillingAccounts()) {
				if (accountId.equals(billingAccountProfile.getAccountId())) {
					return billingAccountProfile;
				}
			}
		}
		return null;
	}

	public HashMap<String, BillingAccountProfile> getBillingAccountProfilesByAccountId() {
		HashMap<String, BillingAccountProfile> billingAccountsMap = new HashMap<>();
		for (CustomerAccountProfile customerProfile : getCustomerAccounts()) {
			for (BillingAccountProfile billingAccountProfile : customerProfile.getBillingAccounts()) {
				// A later account with the same id replaces the earlier one, and an account with a
				// null id is stored under the null key.
				billingAccountsMap.put(billingAccountProfile.getAccountId(), billingAccountProfile);
			}
		}
		return billingAccountsMap;
	}

	public List<CustomerAccountProfile> getCustomerAccounts() {
		if (customerAccounts == null) {
			return Collections.emptyList();
		}
		return customerAccounts;
	}

	public CustomerAccountProfile getCustomerProfileById(String customerId) {
		for (CustomerAccountProfile customerAccountProfile : getCustomerAccounts()) {
			// The comparison ignores case. A customer account with a null id throws
			// NullPointerException before any later account is checked.
			if (customerAccountProfile.getCustomerId().equalsIgnoreCase(customerId)) {
				return customerAccountProfile;
			}
		}
		return null;
	}

	public List<String> getEmptyBillingAccountIds() {
		List<String> emptyBillingAccountIds = new ArrayList<>();
		for (CustomerAccountProfile customerProfile : getCustomerAccounts()) {
			for (BillingAccountProfile billingAccountProfile : customerProfile.getBillingAccounts()) {
				// Emptiness is checked after the setServices filtering. For example, an account
				// whose three services were all unsupported types is listed here.
				if (billingAccountProfile.getServices().isEmpty()) {
					emptyBillingAccountIds.add(billingAccountProfile.getAccountId());
				}
			}
		}
		return emptyBillingAccountIds;
	}

	public int getNumberOfCustomerAccounts() {
		// Counts all customer accounts, valid or not.
		return getCustomerAccounts().size();
	}

	public User getUser() {
		return user;
	}

	/*
	 * Legacy business users get all customer accounts as they are; other users
	 * only get the customer accounts that have a customerAccountRole.
	 */
	public List<CustomerAccountProfile> getValidCustomerAccounts() {

		if (isBusinessUser()) {
			// Returns the stored list itself, so changes made by the caller reach this profile.
			// Every other profile type goes through the role filter below.
			return getCustomerAccounts();
		}

		List<CustomerAccountProfile> customerAccountProfiles = getCustomerAccounts();
		// For example, three accounts of which one has a null role yield a new list of two.
		List<CustomerAccountProfile> validCustomerAccountProfiles = new ArrayList<>();
		for (CustomerAccountProfile customerAccountProfile : customerAccountProfiles) {
			if (customerAccountProfile.isValid()) {
				validCustomerAccountProfiles.add(customerAccountProfile);
			}
		}
		return validCustomerAccountProfiles;
	}

	public boolean hasServices() {
		// Builds the full service list only to test whether it is empty. With no valid customer
		// accounts, the result is false.
		return !getAllServices().isEmpty();
	}

	public boolean isBusinessUser() {
		return this.userProfileType == UserProfileType.LEGACY_BUSINESS;
	}

	public boolean isConsumerUser() {
		return this.userProfileType == UserProfileType.CONSUMER;
	}

	public boolean isContainsAValidCustomerAccountRole() {
		// For a legacy business user, this is true when there is at least one customer account of
		// any role.
		return (!getValidCustomerAccounts().isEmpty());
	}

	public boolean isSMBBusinessUser() {
		return this.userProfileType == UserProfileType.CONSUMER_SMALL_BUSINESS;
	}

	public void populateBusinessInfo() {
		for (CustomerAccountProfile customerAccountProfile : getValidCustomerAccounts()) {
			for (BillingAccountProfile billingAccountProfile : customerAccountProfile.getBillingAccounts()) {
				// Each service gets the customer id of its customer account and the id of its
				// billing account. Services under accounts that getValidCustomerAccounts drops
				// keep their previous values.
				for (Service service : billingAccountProfile.getServices()) {
					/* Populate Customer Id to the Service */
					service.setCustomerId(customerAccountProfile.getCustomerId());
					/* Populate Business Service Info to the Service */
					service.setBusinessServiceInfo(billingAccountProfile.getAccountId());
				}
			}
		}
	}

	/**
	 * Services without SymetiaAirDetails are skipped; every other service is cleared, so at most
	 * the matching ids stay default. Throws NullPointerException on a null service id.
	 */
	public void setAsDefaultService(String serviceId) {
		if (this.customerAccounts != null) {
			for (CustomerAccountProfile customer : customerAccounts) {
				List<BillingAccountProfile> billingAccountProfiles = customer.getBillingAccounts();
				if (billingAccountProfiles != null && !billingAccountProfiles.isEmpty()) {
					for (BillingAccountProfile billingAccount : billingAccountProfiles) {
						for (Service service : billingAccount.getServices()) {
							SymetiaAirDetails symetiaAirDetails = service.getSymetiaAirDetails();
							if (symetiaAirDetails == null) {
								continue;
							}
							// For example, with serviceId "B", service B is set true and service A
							// false in the same pass.
							if (service.getServiceId().equals(serviceId)) {
								symetiaAirDetails.setDefault(true);
							} else {
								symetiaAirDetails.setDefault(false);
							}

						}
					}
				}
			}
		}

	}

	public void setUser(User user) {
		this.user = user;
	}

	public void updateBillingAccountCustomName(String accountId, String customName) {
		if (this.customerAccounts != null) {
			for (CustomerAccountProfile customer : customerAccounts) {
				List<BillingAccountProfile> billingAccountProfiles = customer.getBillingAccounts();
				if (billingAccountProfiles != null && !billingAccountProfiles.isEmpty()) {
					for (BillingAccountProfile billingAccountProfile : billingAccountProfiles) {
						// Stops at the first account with that id across all customer accounts. An
						// account with a null id throws, and a null or empty customName is stored
						// as "".
						if (billingAccountProfile.getAccountId().equals(accountId)) {
							billingAccountProfile.setCustomName(customName);
							return;
						}
					}
				}
			}
		}
	}

	public void updateServiceCustomName(Service updatedService, String customName) {
		if (this.customerAccounts != null) {
			for (CustomerAccountProfile customer : customerAccounts) {
				List<BillingAccountProfile> billingAccountProfiles = customer.getBillingAccounts();
				if (billingAccountProfiles != null && !billingAccountProfiles.isEmpty()) {
					for (BillingAccountProfile billingAccountProfile : billingAccountProfiles) {
						for (Service service : billingAccountProfile.getServices()) {
							// Matching is left to Service.isSameService. Only the first matching
							// service is renamed, even if the same service also sits under another
							// billing account.
							if (service.isSameService(updatedService)) {
								service.setCustomName(customName);
								return;
							}
						}
					}
				}
			}
		}
	}
}
