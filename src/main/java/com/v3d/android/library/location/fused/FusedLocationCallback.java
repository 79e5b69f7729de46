/*
 * Receives fused location updates from Google Play services and hands the most recent fix to the
 * FusedLocationProvider it was built for, through that class's static deliverLocation.
 */
package com.v3d.android.library.location.fused;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Callback for Fused location provider
 *
 */
public final class FusedLocationCallback extends LocationCallback {

    final FusedLocationProvider locationProvider;


    FusedLocationCallback(FusedLocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // A null result, or a result with no last location, is dropped, so this callback never
        // passes a null Location on.
        if (locationResult != null) {
            Location fusedLocation = locationResult.getLastLocation();
            if (fusedLocation != null) {
                FusedLocationProvider.deliverLocation(locationProvider, fusedLocation);
            }
        }
    }
}
