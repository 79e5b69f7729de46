/*
 * Holds the list of place details from a location reply, which Gson fills from the JSON key
 * matching the field name.
 */
package com.symetia.mobile.android.mytelstra.domain.location;

import java.io.Serializable;
import java.util.List;

public class GeoLocationResponse implements Serializable {
	
	private static final long serialVersionUID = 6628826926283461978L;

	private List<GeoLocationDetail> geoLocationDetails;

	public List<GeoLocationDetail> getGeoLocationDetails() {
		return geoLocationDetails;
	}

}
