/*
 * Holds starter-pack details from the server and answers yes/no questions about them by matching
 * the string fields against fixed codes. The customer type is checked against NEW or EXISTING, the
 * kit type against S, M or L, and the payment status against PAID.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StarterPackDetails implements Serializable {

	private static final long serialVersionUID = -6257602975026950986L;

	/**
	 * Codes matched against customerType.
	 */
	public static final String NEW = "NEW";

	public static final String EXISTING = "EXISTING";

	/**
	 * One-letter kit-size codes matched against starterKitType.
	 */
	public static final String SMALL = "S";

	public static final String MEDIUM = "M";

	public static final String LARGE = "L";

	/**
	 * The only paymentStatus value that counts as paid upfront.
	 */
	public static final String PAID = "PAID";

	@SerializedName("customerType")
	private String customerType;

	@SerializedName("name")
	private String name;

	@SerializedName("paymentStatus")
	private String paymentStatus;

	@SerializedName("starterKitType")
	private String starterKitType;

	@SerializedName("status")
	private String status;

	public String getCustomerType() {
		return customerType;
	}

	public String getName() {
		return name;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public String getStarterKitType() {
		return starterKitType;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The constant is on the left of equals, so a null field gives false instead of throwing.
	 * Matching is case-sensitive, so "l" is not a large kit.
	 */
	public boolean hasLargeKit() {
		return LARGE.equals(starterKitType) ? true : false;
	}

	public boolean hasMediumKit() {
		return MEDIUM.equals(starterKitType) ? true : false;
	}

	public boolean hasSmallKit() {
		return SMALL.equals(starterKitType) ? true : false;
	}

	public boolean isExistingCustomer() {
		return EXISTING.equals(customerType) ? true : false;
	}

	public boolean isNewCustomer() {
		return NEW.equals(customerType) ? true : false;
	}

	public boolean isStarterPackPaidUpfront() {
		return PAID.equals(paymentStatus) ? true : false;
	}

}
