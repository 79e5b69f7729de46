/*
 * Describes one place, such as a store or a hotspot, with its address, position, phone, opening
 * hours and category strings. Distance to the user is either measured live from a given Location
 * or taken from a stored value. Either way it is shown in metres below 1000 and in kilometres from
 * 1000 up.
 */
package com.symetia.mobile.android.mytelstra.domain.location;

import android.location.Location;

import com.symetia.mobile.android.mytelstra.domain.address.Address;
import com.symetia.mobile.android.mytelstra.domain.customercontact.OperatingHours;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class GeoLocationDetail implements Serializable {

	private static final long serialVersionUID = -2388285469630750589L;
	
	private Address address;
	private double distance;
	private GeoLocation geoLocation;
	private String geoLocationCategory;
	private String geoLocationSubCategory;
	private String geoLocationType;
	private boolean hasHotspot;
	private String name;
	private List<OperatingHours> operatingHoursList;
	private String phone;

    /**
     * Location.distanceBetween writes the distance in metres into result[0]. geoLocation must be
     * set first, or the call throws NullPointerException.
     */
    private float calculateDistance(final double lat, final double lon) {

        // Returning meters
        float[] result = new float[1];

        Location.distanceBetween(geoLocation.getLatitude(), geoLocation.getLongitude(), lat, lon, result);

        return result[0];
	}

	/**
	 * Examples: 850.7 truncates to "850m"; 2500 becomes 2.5 and prints "2.5km"; 12000 prints
	 * "12km", because the "#.##" pattern drops unused decimals. The decimal separator follows the
	 * default locale.
	 */
	private String convertDistance(double distance) {

		if (distance < 1000) {
			return String.valueOf((int) distance) + "m";
		} else {
			DecimalFormat twoDForm = new DecimalFormat("#.##");
			return twoDForm.format(distance/1000) + "km";
		}
	}

	public Address getAddress() {
		return address;
	}

	/**
	 * Example: with no location and a stored distance of 1.5, the result is 1500, which
	 * getDistanceString shows as "1.5km".
	 */
	public double getDistance(Location myLocation) {

        if (myLocation != null) {
            return calculateDistance(myLocation.getLatitude(), myLocation.getLongitude());
        } else {
            // Fall back to the stored distance, converted from kilometres to meters
            return distance * 1000;
        }

	}

    public String getDistanceString(Location myLocation) {

        return convertDistance(getDistance(myLocation));

    }

	public GeoLocation getGeoLocation() {
		return geoLocation;
	}

	/**
	 * valueOf needs the stored string to match a constant name exactly. An unknown name throws
	 * IllegalArgumentException, and a null one throws NullPointerException.
	 */
	public GeoLocationCategory getGeoLocationCategory() {
		return GeoLocationCategory.valueOf(geoLocationCategory);
	}

	/**
	 * The same exact-match rule as the category getter applies here.
	 */
	public GeoLocationType getGeoLocationType() {
		return GeoLocationType.valueOf(geoLocationType);
	}

	public String getName() {
		return name;
	}

	public List<OperatingHours> getOperatingHoursList() {
		return operatingHoursList;
	}

	public String getPhone() {
		return phone;
	}

	public boolean isHasHotspot() {
		return hasHotspot;
	}

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatingHoursList(List<OperatingHours> operatingHoursList) {
        this.operatingHoursList = operatingHoursList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

	public enum GeoLocationCategory {
		RETAIL, BUSINESS_CENTRE, RESIDENTIAL, MERCHANT, SYMETIA, FON, UNKNOWN
	}

	public enum GeoLocationType {
		STORE, HOTSPOT
	}

	private enum GeoLocationSubCategory {
		CAFE, HOTEL, LIBRARY, PAYPHONE, GOVERNMENT, UNKNOWN
	}

}
