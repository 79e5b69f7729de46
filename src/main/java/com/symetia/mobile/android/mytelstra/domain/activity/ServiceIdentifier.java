/*
 * Holds a service's identifier string and the kind of identifier it is, one of four enum values;
 * lookups match only on the string, not on the type.
 */
package com.symetia.mobile.android.mytelstra.domain.activity;

import java.io.Serializable;

public class ServiceIdentifier implements Serializable {

	public static enum Type {
		MSISDN, FNN, FOXTEL_SERVICE_ID, EMAIL
	}
	
	
	private String identifier;
	private Type serviceType;
	
	
	
	public String getIdentifier() {
		return identifier;
	}
	public Type getServiceType() {
		return serviceType;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	public void setServiceType(Type serviceType) {
		this.serviceType = serviceType;
	}
	
	
}
