/*
 * Plain holder for one promise-to-pay arrangement: offer date, due amount, instalment date and
 * amount as strings, plus a status. Nothing is parsed or checked; the setters store values as
 * given and the getters return them unchanged.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import java.io.Serializable;

public class PromiseToPaySummary implements Serializable {
	/**
	 * Nothing here assigns a default, so the status stays null until setPromiseToPayStatus is
	 * called, even though UNKNOWN exists.
	 */
	public enum PromiseToPayStatusEnum {
        KEPT, BROKEN, PENDING, CANCELLED, UNKNOWN
	}

	private String offerCreatedDate;
	private String dueAmount;
	private String installmentDate;
	private String installmentAmount;
	private PromiseToPayStatusEnum promiseToPayStatus;

	public String getDueAmount() {
		return dueAmount;
	}

	public String getInstallmentAmount() {
		return installmentAmount;
	}

	public String getInstallmentDate() {
		return installmentDate;
	}

	public String getOfferCreatedDate() {
		return offerCreatedDate;
	}

	public PromiseToPayStatusEnum getPromiseToPayStatus() {
		return promiseToPayStatus;
	}
	
	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}

	public void setInstallmentAmount(String installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public void setInstallmentDate(String installmentDate) {
		this.installmentDate = installmentDate;
	}

	public void setOfferCreatedDate(String offerCreatedDate) {
		this.offerCreatedDate = offerCreatedDate;
	}

	public void setPromiseToPayStatus(
			PromiseToPayStatusEnum promiseToPayStatus) {
		this.promiseToPayStatus = promiseToPayStatus;
	}
}
