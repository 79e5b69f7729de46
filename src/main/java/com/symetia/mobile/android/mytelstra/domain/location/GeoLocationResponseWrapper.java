/*
 * Unwraps a JSON reply that nests the place list under the "GeoLocationResponse" key. getDomain
 * and the getter both return that inner object.
 */
package com.symetia.mobile.android.mytelstra.domain.location;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;

public class GeoLocationResponseWrapper implements DomainWrapper<GeoLocationResponse> {

	/**
	 * The field is package-private, so code in this package can also read or replace it directly.
	 */
	@SerializedName("GeoLocationResponse")
	GeoLocationResponse geoLocationResponse;

	public GeoLocationResponse getGeoLocationResponse() {
		return geoLocationResponse;
	}

	public void setGeoLocationResponse(GeoLocationResponse geoLocationResponse) {
		this.geoLocationResponse = geoLocationResponse;
	}

	@Override
	public GeoLocationResponse getDomain() {
		return geoLocationResponse;
	}
}
