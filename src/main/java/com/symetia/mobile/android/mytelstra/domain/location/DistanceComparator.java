package com.symetia.mobile.android.mytelstra.domain.location;

import android.location.Location;

import java.util.Comparator;

/**
 * Orders places by distance from the given location, or by their stored distance when that
 * location is null.
 */
public class DistanceComparator implements Comparator<GeoLocationDetail> {

    private Location myLocation;

    public DistanceComparator(Location myLocation) {
        this.myLocation = myLocation;
    }

	@Override
	public int compare(GeoLocationDetail lhs, GeoLocationDetail rhs) {

        double leftDistance = lhs.getDistance(myLocation);
        double rightDistance = rhs.getDistance(myLocation);

        // The difference in metres is cut to an int, so places less than one metre apart compare
        // as equal.
        double distanceDiff = leftDistance - rightDistance;
		return new Double(distanceDiff).intValue();
	}
}
