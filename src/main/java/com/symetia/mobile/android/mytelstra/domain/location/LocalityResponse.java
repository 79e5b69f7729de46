/*
 * Describes one locality: its name, type, postcode, state and position. Each value is set either
 * by Gson, from the JSON key matching the field name, or through the setters.
 */
package com.symetia.mobile.android.mytelstra.domain.location;

import java.io.Serializable;

public class LocalityResponse implements Serializable {

	private static final long serialVersionUID = 922044981585422426L;
	private GeoLocation geoLocation;
	/**
	 * Kept as a plain string; nothing here checks it against a fixed set of types.
	 */
	private String localityType;
	private String name;
	private String postCode;
	private String state;

	public GeoLocation getGeoLocation() {
		return geoLocation;
	}

	public String getLocalityType() {
		return localityType;
	}

	public String getName() {
		return name;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getState() {
		return state;
	}

	public void setGeoLocation(GeoLocation geoLocation) {
		this.geoLocation = geoLocation;
	}

	public void setLocalityType(String localityType) {
		this.localityType = localityType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setState(String state) {
		this.state = state;
	}

}
