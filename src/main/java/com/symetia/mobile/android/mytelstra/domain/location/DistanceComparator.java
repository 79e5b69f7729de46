/*
 * Orders place details by their distance from a given location, nearest first, when used in a
 * sort.
 */
package com.symetia.mobile.android.mytelstra.domain.location;

import android.location.Location;

import java.util.Comparator;

public class DistanceComparator implements Comparator<GeoLocationDetail> {

    private Location myLocation;

    public DistanceComparator(Location myLocation) {
        this.myLocation = myLocation;
    }

	@Override
	public int compare(GeoLocationDetail lhs, GeoLocationDetail rhs) {

        // Both distances are recomputed on every comparison. With a null location, both sides use
        // their stored distances instead.
        double leftDistance = lhs.getDistance(myLocation);
        double rightDistance = rhs.getDistance(myLocation);

        // Places are compared by their exact distance in metres.
		return Double.compare(leftDistance, rightDistance);
	}
}
