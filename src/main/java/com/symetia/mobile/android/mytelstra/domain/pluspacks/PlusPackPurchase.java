package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import java.io.Serializable;

/**
 * This is the request body for a purchase. Both values are passed in unchecked, so a null id or
 * code is sent as given.
 */
public class PlusPackPurchase implements Serializable {

	private String serviceId;
	private String plusPackCode;

	/**
	 * The argument order is serviceId then plusPackCode. Both are Strings, so a swapped call still
	 * compiles.
	 */
	public PlusPackPurchase(String serviceId, String plusPackCode) {
		super();
		this.serviceId = serviceId;
		this.plusPackCode = plusPackCode;
	}

	/**
	 * @return the plusPackCode
	 */
	public String getPlusPackCode() {
		return plusPackCode;
	}

	/**
	 * @return the serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * @param plusPackCode
	 *            the plusPackCode to set
	 */
	public void setPlusPackCode(String plusPackCode) {
		this.plusPackCode = plusPackCode;
	}

	/**
	 * @param serviceId
	 *            the serviceId to set
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

}
