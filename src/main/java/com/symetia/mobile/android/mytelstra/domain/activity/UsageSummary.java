/*
 * Holds one usage summary line of a service, as returned by BillingAccount.getUsageSummary and
 * ActivitySummaryResponse.getServiceUsageSummary.
 */
package com.symetia.mobile.android.mytelstra.domain.activity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UsageSummary implements Serializable{

	/**
	 * Kept as text, as is transactionDate, so no parsing or formatting happens here; only count is
	 * numeric.
	 */
	private String amount;
	/**
	 * BigDecimal keeps fractional counts at their exact decimal value.
	 */
	private BigDecimal count;
	private List<String> disclaimers;
	private String transactionDate;
	private String unitType;
	private String usageType;
	private String usageTypeLabel;
	
	public String getAmount() {
		return amount;
	}

	public BigDecimal getCount() {
		return count;
	}

	public List<String> getDisclaimers() {
		return disclaimers;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public String getUnitType() {
		return unitType;
	}

	public String getUsageType() {
		return usageType;
	}

	public String getUsageTypeLabel() {
		return usageTypeLabel;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCount(BigDecimal count) {
		this.count = count;
	}

	public void setDisclaimers(List<String> disclaimers) {
		this.disclaimers = disclaimers;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public void setUsageType(String usageType) {
		this.usageType = usageType;
	}

	public void setUsageTypeLabel(String usageTypeLabel) {
		this.usageTypeLabel = usageTypeLabel;
	}
	
}
