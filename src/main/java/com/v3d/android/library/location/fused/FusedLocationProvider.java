package com.v3d.android.library.location.fused;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.v3d.android.library.location.LocationInformation;
import com.v3d.android.library.location.abstracts.LocationParameters;
import com.v3d.android.library.location.abstracts.AbstractLocationProvider;
import com.v3d.android.library.location.abstracts.Mode;
import com.v3d.android.library.location.abstracts.SingleLocationListener;

import k.e.b.a.log.LogUtil;

/**
 * Location provider on Google Play services' fused location client: while started it receives the
 * updates at the intervals of its {@link LocationParameters}.
 */
public class FusedLocationProvider extends AbstractLocationProvider<FusedLocationProviderClient> {

    private final LocationParameters parameters;
    private final FusedLocationCallback locationCallback = new FusedLocationCallback(this);

    public FusedLocationProvider(Context context, LocationParameters parameters) {
        super(context, parameters);
        this.parameters = parameters;
    }

    /**
     * Hands a location received by the callback to the provider.
     */
    static void deliverLocation(FusedLocationProvider locationProvider, Location location) {
        locationProvider.updateLocation(location);
    }

    @Override
    public FusedLocationProviderClient createProvider(LocationParameters parameters) {
        return LocationServices.getFusedLocationProviderClient(getContext());
    }

    /**
     * Gives the listener the last location known to the fused client, if any.
     */
    @Override
    public void setLocationListener(final SingleLocationListener listener) {
        try {
            getProvider().getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    listener.onLocationReceived(new LocationInformation(location, null));
                }
            });
        } catch (SecurityException e) {
            LogUtil.warning(getTag(), "No location permission: " + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        LocationRequest request = LocationRequest.create()
                .setPriority(parameters.getMode() == Mode.HIGH
                        ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(parameters.getInterval())
                .setFastestInterval(parameters.getFastestInterval());
        try {
            getProvider().requestLocationUpdates(request, locationCallback, getHandler().getLooper());
        } catch (SecurityException e) {
            LogUtil.warning(getTag(), "No location permission: " + e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        getProvider().removeLocationUpdates(locationCallback);
    }
}
