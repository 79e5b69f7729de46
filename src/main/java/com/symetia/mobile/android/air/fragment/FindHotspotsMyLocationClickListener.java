/*
 * Handles the my-location button on the hotspot map. With a known last location it animates the
 * map there and fetches hotspots for it; otherwise it shows a location-not-found toast. The click
 * is tracked in either case.
 */
package com.symetia.mobile.android.air.fragment;

import android.location.Location;
import android.view.View;

import com.symetia.mobile.android.air.R;

import app.analytics.AnalyticsTracker;

class FindHotspotsMyLocationClickListener implements android.view.View.OnClickListener {
   final FindHotspotsFragment fragment;

    FindHotspotsMyLocationClickListener(final FindHotspotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // My location button clicked
        if (fragment.getLastLocation() != null) {
            Location location = fragment.getLastLocation();
            FindHotspotsFragment.animateToCoords(fragment, location.getLatitude(), location.getLongitude());
            // The zoom comes from the map's current camera position, not from the animation
            // target.
            fragment.fetchHotspots(location.getLatitude(), location.getLongitude(), fragment.map.getCameraPosition().zoom);
        } else
        {
            fragment.showToast(fragment.getString(R.string.find_hotspots_location_not_found));
        }
        AnalyticsTracker.trackAction("hotspots:" + "click:" + "my_location", null);
    }
}
