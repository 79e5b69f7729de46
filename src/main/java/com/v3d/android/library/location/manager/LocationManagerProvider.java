package com.v3d.android.library.location.manager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.v3d.android.library.location.LocationInformation;
import com.v3d.android.library.location.abstracts.LocationParameters;
import com.v3d.android.library.location.abstracts.AbstractLocationProvider;
import com.v3d.android.library.location.abstracts.Mode;
import com.v3d.android.library.location.abstracts.SingleLocationListener;

import k.e.b.a.log.LogUtil;

/**
 * Location provider on the platform {@link LocationManager}, used without Google Play services:
 * GPS in high mode, the network otherwise.
 */
public class LocationManagerProvider extends AbstractLocationProvider<LocationManager> {

    private final LocationParameters parameters;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationManagerProvider(Context context, LocationParameters parameters) {
        super(context, parameters);
        this.parameters = parameters;
    }

    @Override
    public LocationManager createProvider(LocationParameters parameters) {
        return (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private String getProviderName() {
        return parameters.getMode() == Mode.HIGH ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    /**
     * Gives the listener the last location known to the location manager, if any.
     */
    @Override
    public void setLocationListener(SingleLocationListener listener) {
        try {
            Location location = getProvider() != null ? getProvider().getLastKnownLocation(getProviderName()) : null;
            if (location != null) {
                listener.onLocationReceived(new LocationInformation(location, null));
            }
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.warning(getTag(), "No last location: " + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        try {
            getProvider().requestLocationUpdates(getProviderName(), parameters.getInterval(), 0f,
                    locationListener, getHandler().getLooper());
        } catch (SecurityException | IllegalArgumentException | NullPointerException e) {
            LogUtil.warning(getTag(), "Location updates not available: " + e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        if (getProvider() != null) {
            getProvider().removeUpdates(locationListener);
        }
    }
}
