/*
 * Describes one billing account with its billing dates, identifier, billing cycle, total and the
 * services under it. Service lookups go through getServiceAccounts, which never returns null, so
 * callers can iterate it without a null check.
 */
package com.symetia.mobile.android.mytelstra.domain.activity;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.usage.BillingCycle;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BillingAccount implements Serializable {

	private Date billEndDate;
	private Date billStartDate;
	private BillingAccountIdentifier billingAccountIdentifier;
	@SerializedName("billingCycle")
	private BillingCycle billingCycle;
	private List<String> disclaimers;
	private Date nextBillDate;
	private List<Service> serviceAccounts;
	private String totalAmount;

	public Date getBillEndDate() {
		return billEndDate;
	}

	public Date getBillStartDate() {
		return billStartDate;
	}

	public BillingAccountIdentifier getBillingAccountIdentifier() {
		return billingAccountIdentifier;
	}

	public BillingCycle getBillingCycle() {
		return billingCycle;
	}

	public List<String> getDisclaimers() {
		return disclaimers;
	}

	public Date getNextBillDate() {
		return nextBillDate;
	}
	
	public List<Service> getServiceAccounts() {
		// A null list from parsing becomes an immutable empty list, so adding to the returned list
		// fails in that case.
		return serviceAccounts != null ? serviceAccounts : Collections.<Service>emptyList();
	}

	public String getTotalAmount() {
		return totalAmount;
	}
	
	/**
	 * Returns the usage summaries of the first service whose identifier equals serviceId, or an
	 * empty list when none matches; each service must carry a service identifier with a non-null
	 * identifier value for the comparison.
	 */
	public List<UsageSummary> getUsageSummary(String serviceId) {
		for (Service service : getServiceAccounts()) {
			if (service.getServiceIdentifier().getIdentifier().equals(serviceId)) {
				return service.getUsageSummaries();
			}
		}
		return Collections.<UsageSummary>emptyList();
	}

	public void setBillEndDate(Date billEndDate) {
		this.billEndDate = billEndDate;
	}

	public void setBillStartDate(Date billStartDate) {
		this.billStartDate = billStartDate;
	}

	public void setBillingAccountIdentifier(
			BillingAccountIdentifier billingAccountIdentifier) {
		this.billingAccountIdentifier = billingAccountIdentifier;
	}

	public void setBillingCycle(BillingCycle billingCycle) {
		this.billingCycle = billingCycle;
	}

	public void setNextBillDate(Date nextBillDate) {
		this.nextBillDate = nextBillDate;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

}
