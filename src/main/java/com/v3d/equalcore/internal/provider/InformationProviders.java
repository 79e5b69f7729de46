/*
 * Builds the SIM, radio, location and activity information providers, plus a LocationClient over
 * the location and activity providers. It also creates a single InformationProviderEventDetector
 * bound to the given listener. start registers that detector with the SIM, radio and activity
 * providers, and stop detaches it from the same three; the location provider and location client
 * are never registered with it. Callers reach the providers through the getters.
 */
package com.v3d.equalcore.internal.provider;

import android.content.Context;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.LocationInformationProvider;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.android.library.location.gls.activity.ActivityInformationProvider;
import com.v3d.android.library.radio.radio.RadioInformationProvider;
import com.v3d.android.library.radio.sim.SimInformationProvider;

public class InformationProviders {

    private final SimInformationProvider simProvider;
    private final RadioInformationProvider radioProvider;
    private final LocationInformationProvider locationProvider;
    private final ActivityInformationProvider activityProvider;
    private final LocationClient locationClient;
    private final InformationProviderEventDetector detector;

    public InformationProviders(Context context, AnonymousFilterSet anonymousFilterSet, InformationProviderEventDetector.EventListener eventListener) {
        simProvider = new SimInformationProvider(context, anonymousFilterSet);
        // The radio provider is built from the SIM provider, so the SIM provider has to be created
        // first.
        radioProvider = new RadioInformationProvider(context, simProvider);
        locationProvider = new LocationInformationProvider(context, null);
        activityProvider = new ActivityInformationProvider(context, null);
        // Needs both the location and activity providers, so it is built after them.
        locationClient = new LocationClient(locationProvider, activityProvider);
        detector = new InformationProviderEventDetector(eventListener);
    }

    public ActivityInformationProvider getActivityProvider() {
        return activityProvider;
    }

    public LocationClient getLocationClient() {
        return locationClient;
    }

    public LocationInformationProvider getLocationProvider() {
        return locationProvider;
    }

    public RadioInformationProvider getRadioProvider() {
        return radioProvider;
    }

    public SimInformationProvider getSimProvider() {
        return simProvider;
    }

    /**
     * Shares this object's lock with stop, so a registration pass and an unregistration pass never
     * interleave.
     */
    public synchronized void start() {
        simProvider.registerListener(detector);
        radioProvider.registerCallback(detector);
        activityProvider.addCallback(detector);
    }

    public synchronized void stop() {
        radioProvider.unregisterCallback(detector);
        simProvider.unregisterListener(detector);
        activityProvider.removeCallback(detector);
    }
}
