/*
 * Walks a parsed activity summary from customer to billing accounts to services to find a
 * service's total amount or its usage summaries. Accounts are matched by their identifier string
 * and services by their service identifier string, and the first match wins.
 */
package com.symetia.mobile.android.mytelstra.domain.activity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.BaseCachedResponse;
import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;

import java.util.Collections;
import java.util.List;

public class ActivitySummaryResponse extends BaseCachedResponse{

	@SerializedName("customer")
	private Customer customer;
	
	@SerializedName("legalDescriptions")
	private List<LegalDescription> legalDescriptions;
	
	public static final String RECENT_ACTIVITY_AMOUNT_UNAVAILABLE = "unavailable";
	public static final String RECENT_ACTIVITY_NO_ACTIVITY_VALUE = "$0.00";
	
	public String getAmount(String serviceTypeBanIfHomePhone, String serviceId){
		
		// Default returned when the customer, its accounts, the matching account or the matching
		// service is absent.
		String recentActivityAmount = RECENT_ACTIVITY_NO_ACTIVITY_VALUE;
		
		if (getCustomer() != null && getCustomer().getBillingAccounts() != null) {
			List<BillingAccount> billingAccounts = getCustomer()
					.getBillingAccounts();
			for (BillingAccount billingAccount : billingAccounts) {
			    // Any exception while reading an account's identifiers, such as a null identifier,
			    // is caught and the loop moves on to the next account.
			    try{
				if (billingAccount.getBillingAccountIdentifier().getIdentifier().equals(
						serviceTypeBanIfHomePhone)) {
					List<Service> services = billingAccount.getServiceAccounts();
					for (Service service : services) {
						if (service.getServiceIdentifier().getIdentifier().equals(serviceId)) {
							return service.getTotalAmount();
						}
					}
					// Once an account matches, later accounts are not searched even when none of
					// its services matched.
					return recentActivityAmount;
				}
			    }catch(Exception ex){
			    	
			    }
			}
		}
		return recentActivityAmount;
	}
	
	/*return true if the amount is non-empty and not "unavailable" i.e, will return true even if amount is $0.00*/
	public boolean hasAmountAvailable(String serviceTypeBanIfHomePhone, String serviceId){

		// Stays null when there is no customer or account list, so the result is then false
		// instead of the true that "$0.00" would give.
		String amount = null;
		if (getCustomer() != null && getCustomer().getBillingAccounts() != null) {
			amount =  getAmount(serviceTypeBanIfHomePhone, serviceId);
		}
		
		// A null or empty service total also gives false; the check ignores case, so "UNAVAILABLE"
		// gives false too.
		return !TextUtils.isEmpty(amount) && !RECENT_ACTIVITY_AMOUNT_UNAVAILABLE.equalsIgnoreCase(amount);
	
	}
	
	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public List<LegalDescription> getLegalDescriptions() {
		return legalDescriptions;
	}

	public List<UsageSummary> getServiceUsageSummary(com.symetia.mobile.android.mytelstra.domain.service.Service account) {
		BillingAccount billingAccount = getBillingAccountWithId(account.getAccountId());
		return billingAccount == null ? Collections.<UsageSummary>emptyList() : billingAccount.getUsageSummary(account.getServiceId());
	}
	
	public BillingAccount getBillingAccountWithId(String accountNumber){
		
		if(getCustomer() == null){
			return null;
		}
		// Unlike getAmount, this loop does not check the account list or identifiers for null, so
		// both must be present whenever a customer is set.
		for(BillingAccount billingAccount : getCustomer().getBillingAccounts()){
			String ban = billingAccount.getBillingAccountIdentifier().getIdentifier();
			if(ban.equals(accountNumber)){
				return billingAccount;
			}
		}
		return null;
	}
	
}
