package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import support.outline.core.util.StringBuilderUtils;

/**
 * This is a class represents the model object of Usage History Record in JSON
 * response.
 * 
 */
public class UsageRecord implements Serializable {

	private static final long serialVersionUID = 9186841891491773025L;

	public static final String UNIT_TYPE_NUMBER = "number";
	public static final String EVENT_TYPE = "EventType";

	@SerializedName("amount")
	private BigDecimal amount;

	@SerializedName("calledNumber")
	private String calledNumber;

	@SerializedName("date")
	private Date date;

	@SerializedName("eventType")
	private String eventType;

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("quantityUnit")
	private String quantityUnit;

	public BigDecimal getAmount() {
		return amount;
	}

	public String getCalledNumber() {
		return calledNumber;
	}

	public Date getDate() {
		return date;
	}

	public String getEventType() {
		return eventType;
	}

	/**
	 * Return the eventType field to display on the screen. This field in JSON
	 * response is different based on the records type. The rule is
	 * 
	 * When group name is DATA or calledNumber is blank --> EventType Otherwise
	 * --> EventType + " - " + calledNumber
	 * 
	 * @param groupName
	 *            {@link UsageHistoryGroup}
	 */

	public String getEventTypeToDisplay(String groupName) {
		String data = eventType;

		// groupName must not be null. For DATA, or when calledNumber is blank, only eventType is
		// returned; for example "Call" and "0400" give "Call - 0400".
		if (!groupName.equals(UsageHistory.DATA)) {
			if (!StringUtils.isNullOrEmptyOrBlank(calledNumber)) {
				data = StringBuilderUtils.concat(eventType, " - ")
						.append(calledNumber).toString();
			}
		}
		return data;
	}

	public String getQuantity() {
		return quantity;
	}

	/**
	 * Return the quantity field to display on the screen. This field in JSON
	 * response is different based on the value of quantityUnit. The rule is
	 * 
	 * When quantityUnit is number --> show empty When quantityUnit has any
	 * value --> quantity followed by quantityUnit
	 * 
	 */
	public String getQuantityToDisplay() {
		// With a blank or null unit the raw quantity is returned, which may itself be null.
		String quantityToDisplay = quantity;

		// No space is put between quantity and unit, so "5" and "MB" give "5MB".
		if (!StringUtils.isNullOrEmptyOrBlank(quantityUnit)) {
			quantityToDisplay = StringBuilderUtils.newBuilder(quantity)
					.append(quantityUnit).toString();
		}

		// This check runs after the concatenation and overrides it, so a unit of exactly "number"
		// always yields an empty string. The comparison is case-sensitive.
		if (UNIT_TYPE_NUMBER.equals(quantityUnit)) {
			quantityToDisplay = "";
		}
		return quantityToDisplay;
	}

	public String getQuantityUnit() {
		return quantityUnit;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setCalledNumber(String calledNumber) {
		this.calledNumber = calledNumber;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setQuantityUnit(String quantityUnit) {
		this.quantityUnit = quantityUnit;
	}
}
