/*
 * Describes one service under a billing account, with its identifier, type, product, total amount,
 * disclaimers and usage summaries.
 */
package com.symetia.mobile.android.mytelstra.domain.activity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Service implements Serializable{

	private List<String> disclaimers;
	private Product product;
	/**
	 * Its identifier string is what lookups by serviceId compare against, so it must be present
	 * for those lookups to work.
	 */
	private ServiceIdentifier serviceIdentifier;
	private String serviceType;
	/**
	 * Returned as is by getAmount in ActivitySummaryResponse, so a null here leads
	 * hasAmountAvailable to report false.
	 */
	private String totalAmount;
	private List<UsageSummary> usageSummaries;
	
	public List<String> getDisclaimers() {
		return disclaimers;
	}

	public Product getProduct() {
		return product;
	}

	public ServiceIdentifier getServiceIdentifier() {
		return serviceIdentifier;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public List<UsageSummary> getUsageSummaries() {
		// A null list becomes an immutable empty list, so callers never see null.
		return usageSummaries != null ? usageSummaries : Collections.<UsageSummary>emptyList();
	}

	public void setDisclaimers(List<String> disclaimers) {
		this.disclaimers = disclaimers;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setServiceIdentifier(ServiceIdentifier serviceIdentifier) {
		this.serviceIdentifier = serviceIdentifier;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUsageSummaries(List<UsageSummary> usageSummaries) {
		this.usageSummaries = usageSummaries;
	}

}
