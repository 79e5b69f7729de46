/*
 * Carries only the kind of customer identifier, one of the two enum values, with no identifier
 * value field.
 */
package com.symetia.mobile.android.mytelstra.domain.activity;

import java.io.Serializable;

public class CustomerIdentifier implements Serializable {

	private Type customerIdentiferType;

	public static enum Type {
		CAC, CIDN
	}
	
	public Type getCustomerIdentiferType() {
		return customerIdentiferType;
	}

	
	public void setCustomerIdentiferType(Type customerIdentiferType) {
		this.customerIdentiferType = customerIdentiferType;
	}

}
