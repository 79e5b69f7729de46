/*
 * Tracks the device location through the Android LocationManager, keeps the best fix seen so far
 * and turns it into EQGpsKpiPart data and GPS_LOCATION_CHANGED events. onEnable obtains the
 * LocationManager, creates the satellite status listener and loads the indoor/outdoor classifier
 * model. Adding keys calls startGps, which checks permissions and location status, registers a
 * coarse listener and, in FULL mode, a fine one, then seeds the state from the last known
 * locations. handleLocation keeps lastLocation through pickBetterLocation, updates the
 * indoor/outdoor prediction when satellites are known and emits an event. processKpi later copies
 * lastLocation and prediction into the caller's KPI part, while the inherited started flag keeps
 * listeners from being registered twice.
 */
package com.v3d.equalcore.internal.provider.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.internal.trigger.settings.CountSettings;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.events.EQGpsLocationChanged;
import com.v3d.equalcore.internal.provider.impl.classifier.EQPrediction;
import com.v3d.equalcore.internal.provider.impl.classifier.LocationClassifier;
import com.v3d.equalcore.internal.provider.impl.classifier.LocationSample;
import com.v3d.equalcore.internal.provider.impl.classifier.exception.EQMalformedAssetsException;

import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Manage GPS coordinate
 */
public class GpsProvider extends KpiProvider<CountSettings> {

    /**
     * Permissions to check
     */
    private final static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final String TAG = "SDK-CORE-GPS";


    /**
     * Location manager
     */
    private LocationManager locationManager;

    /**
     * Low accuracy location listener
     */
    private GpsLocationListener coarseListener;

    /**
     * High accuracy location listener
     */
    private GpsLocationListener fineListener;

    /**
     * GPS status listener
     */
    private GpsStatusListener gpsStatusListener;

    /**
     * Best location received so far
     */
    private Location lastLocation;

    /**
     * Latest indoor/outdoor prediction computed from the known satellites, with its probability
     */
    private EQPrediction prediction;

    /**
     * Latest known list of satellites
     */
    private Iterable<GpsSatellite> satellites;

    /**
     * Status listener on GPS
     */
    private class GpsStatusListener implements GpsStatus.Listener {

        /**
         * Clears the satellite list when the GPS engine stops, so handleLocation skips
         * classification until new satellite data arrives. On each satellite status event it
         * re-reads the full list. Other event codes leave the list untouched, and the null check
         * covers the case where onDisable has already cleared the manager.
         */
        @Override
        public void onGpsStatusChanged(int event) {
            LogUtil.info(TAG, "Gps status changed to " + event);
            switch (event) {
                case GpsStatus.GPS_EVENT_STOPPED:
                    satellites = null;
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    if (locationManager != null) {
                        android.location.GpsStatus status = locationManager.getGpsStatus(null);
                        satellites = status.getSatellites();
                    }
                    break;
            }
        }

    }

    /**
     * Location listener on GPS
     */
    private class GpsLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            throw null;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            throw null;
        }

        @Override
        public void onProviderEnabled(String provider) {
            throw null;
        }

        @Override
        public void onProviderDisabled(String provider) {
            throw null;
        }
    }


    /**
     * Default constructor
     */
    protected GpsProvider() {
        super(null, null, null, null, null, null, null, null, 0);
    }


    @Override
    protected boolean isSupported() {
        // Devices without location hardware report false here, which also makes
        // isLocationAvailable false and leaves onEnable doing nothing.
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> retour = new HashSet<>(2);
        // Only one event type is advertised, and it is the one that onDisable, startGps and
        // handleLocation send.
        retour.add(EQKpiEvents.GPS_LOCATION_CHANGED);

        return retour;
    }

    @Override
    public String[] getPermissions() {
        return PERMISSIONS;
    }

    @Override
    public boolean isLocationAvailable() {
        // Requires both coarse and fine permission, so granting only coarse location still counts
        // as unavailable.
        return isSupported() && helper.hasAllPermissions(PERMISSIONS);
    }

    @Override
    public void onEnable() {

        LogUtil.verbose(TAG, "Start provider");

        // When this check fails, locationManager stays null and startGps later retries onEnable
        // whenever it finds no manager.
        if(isLocationAvailable()) {
            locationManager = (LocationManager) this.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);

            gpsStatusListener = new GpsStatusListener();

            try {
                // The model is looked up by name among the host app's raw resources. A missing or
                // malformed asset is only logged, so the provider keeps running with whatever the
                // classifier holds.
                int resourcesId = getContext().getResources().getIdentifier("indoor_outdoor",
                        "raw", getContext().getPackageName());
                if (resourcesId != -1) {
                    LocationClassifier.getInstance().loadModels(getContext(), resourcesId);
                } else {
                    LogUtil.warning(TAG, "Can't init the indoor/outdoor asset");
                }
            } catch (EQMalformedAssetsException e) {
                LogUtil.warning(TAG, "Can't init the indoor/outdoor asset (" + e + ")");
            }
        } else {
            LogUtil.info(TAG, "Missing permissions or phone capabilities");
        }
    }

    @Override
    public void onDisable() {
        LogUtil.verbose(TAG, "Stop provider");

        // stopGps must run before the fields are cleared, because it unregisters the listeners
        // through locationManager.
        stopGps();

        // Tells subscribers that location collection ended, with DISABLE_BY_SERVER as the status,
        // whether this was reached from a server disable or from onStart after a permission loss.
        sendEventWithSnapshot(EQKpiEvents.GPS_LOCATION_CHANGED, new EQGpsLocationChanged(EQLocationStatus.DISABLE_BY_SERVER), System.currentTimeMillis(), null);

        // Clean all
        fineListener = null;
        coarseListener = null;
        // With the manager cleared, the next startGps rebuilds it through onEnable.
        locationManager = null;

        LogUtil.verbose(TAG, "Provider stopped");
    }

    /**
     * Copies the location only when the status is BOTH, GPS_ONLY or NETWORK_ONLY and a fix younger
     * than two minutes exists. With an enabled status but no recent fix, the part comes back
     * unchanged, without even a status. For any other status, only that status is written.
     */
    private EQGpsKpiPart fillGpsKpiPart(EQGpsKpiPart gpsKPIPart) {
        EQLocationStatus locationStatus = getLocationStatus(getSettings(), getContext(), false);

        if (locationStatus == EQLocationStatus.BOTH
                || locationStatus == EQLocationStatus.GPS_ONLY
                || locationStatus == EQLocationStatus.NETWORK_ONLY) {

            if (lastLocation != null) {
                long currentTime = System.currentTimeMillis();
                long locTime = lastLocation.getTime();
                LogUtil.info(TAG, "current time:" + currentTime);
                LogUtil.info(TAG, "last time:" + locTime);

                long diff = currentTime - locTime;
                // The limit is 120000 ms. A fix taken 90000 ms ago is copied, while one taken
                // 150000 ms ago leaves the part untouched.
                if (diff < 1000 * 60 * 2) {
                    LogUtil.verbose(TAG, diff + " < " + (1000 * 60 * 2));

                    gpsKPIPart.setStatus(locationStatus);
                    gpsKPIPart.setAccuracy((double) lastLocation.getAccuracy());
                    gpsKPIPart.setAltitude(lastLocation.getAltitude());
                    gpsKPIPart.setAltitudeAccuracy((double) lastLocation.getBearing());
                    gpsKPIPart.setLatitude(lastLocation.getLatitude());
                    gpsKPIPart.setLongitude(lastLocation.getLongitude());
                    gpsKPIPart.setProvider(lastLocation.getProvider());
                    gpsKPIPart.setSpeed(lastLocation.getSpeed());

                    // A time with more than 13 digits is not a millisecond timestamp
                    if (((int) Math.log10(lastLocation.getTime()) + 1) > 13) {
                        gpsKPIPart.setTime(null);
                        LogUtil.warning(TAG, "In location position for GPS provider, we have a wrong format date :" + lastLocation.getTime());
                    } else {
                        gpsKPIPart.setTime(lastLocation.getTime());
                    }

                    // A probability of exactly zero is treated the same as having no prediction,
                    // and both detail fields are nulled.
                    if (prediction != null && prediction.getProbability() != 0.0) {
                        // Truncates to two decimals rather than rounding. For example, 0.876
                        // becomes 87.6, then 87, then 0.87.
                        float prob = ((int) (prediction.getProbability() * 100.0)) / 100f;
                        String label = prediction.getLabel().name();
                        gpsKPIPart.setDetailedLocation(prediction.getLabelCode());
                        gpsKPIPart.setLocationConfidence(prob);

                        LogUtil.info(TAG, "LOC_IND: " + label + ", " + prob);
                    } else {
                        gpsKPIPart.setDetailedLocation(null);
                        gpsKPIPart.setLocationConfidence(null);
                    }
                }
            }
        } else {
            gpsKPIPart.setStatus(locationStatus);
        }
        return gpsKPIPart;
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpiPart) {
        if (kpiPart instanceof EQGpsKpiPart) {
            EQGpsKpiPart gpsKpiPart = (EQGpsKpiPart) kpiPart;
            throw null;
        } else {
            return false;
        }
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        ArrayList<Class<? extends EQKpiInterface>> retour = new ArrayList<>(1);
        // Lists only EQGpsKpiPart, the one type processKpi accepts.
        retour.add(EQGpsKpiPart.class);

        return retour;
    }

    @Override
    public boolean isConfigEnabled() {
        return false;
    }

    @Override
    public boolean canProcess(EQKpiInterface kpiInformation) {
        if (kpiInformation instanceof EQGpsKpiPart) {
            EQGpsKpiPart gpsKpiPart = (EQGpsKpiPart) kpiInformation;

            LogUtil.debug(TAG, "start collecting GPS KPI");
            throw null;
        } else {
            return false;
        }
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpiInformation) {

        EQGpsKpiPart retour;

        // Fills the given part in place and returns the same object. Any other KPI type is
        // rejected with UnsupportedOperationException.
        if (kpiInformation instanceof EQGpsKpiPart) {
            retour = (EQGpsKpiPart)kpiInformation;

            fillGpsKpiPart(retour);

        } else {
            throw new UnsupportedOperationException();
        }

        return retour;
    }

    @Override
    protected void onKeysAdded(ArrayList<String> newKeys) {
        LogUtil.info(TAG, "Register a callback start the GPS");
        // Every key addition attempts a start. startGps returns early when already started, so
        // repeated registrations do not add duplicate listeners.
        startGps();
    }

    @Override
    protected void onKeysRemoved(ArrayList<String> existingKeys) {
        LogUtil.info(TAG, "Unregister the callback (Nb callbacks=" + existingKeys.size() + ")");
        if (existingKeys.size() == 0) {
            throw null;
        }
    }

    @Override
    public void onStart() {
        LogUtil.info(TAG, "alertPermissionsChange()");
        // Depending on the permission's statuses
        // we stop or launch again the GPS provider
        if (helper.hasAllPermissions(PERMISSIONS)) {
            if (!started.get()) {
                onEnable();
            }
        } else {
            onDisable();
        }
    }

    /**
     * Start GPS
     */
    private void startGps() {

        LogUtil.verbose(TAG, "Start GPS");
        // The shared started flag is what keeps repeated calls from registering the same listeners
        // again.
        if (started.get()) {
            LogUtil.verbose(TAG, "GPS is already running");
            return;
        }

        // Needs both permissions, which is stricter than the any-permission check stopGps uses.
        if (!helper.hasAllPermissions(PERMISSIONS)) {
            LogUtil.verbose(TAG, "No permission for using GPS");
            return;
        }

        started.set(false);

        EQLocationStatus locationStatus = getLocationStatus(getSettings(), getContext(), false);

        LogUtil.info(TAG, "status: " + locationStatus);
        // Any status other than the three enabled ones is forwarded to subscribers as the event
        // status before the start is abandoned.
        if (locationStatus != EQLocationStatus.BOTH
                && locationStatus != EQLocationStatus.GPS_ONLY
                && locationStatus != EQLocationStatus.NETWORK_ONLY) {
            sendEventWithSnapshot(EQKpiEvents.GPS_LOCATION_CHANGED, new EQGpsLocationChanged(locationStatus), System.currentTimeMillis(), null);
            throw null;
        }

        // Fine listener
        boolean fineStarted = false;
        String bestFineProvider = null;
        // A count of 1 selects FULL mode with a high-power fine listener. A count of 0, or any
        // other value, registers only the coarse listener, and only 0 is logged.
        if (getSettings().getCount() == 1) {
            LogUtil.info(TAG, "Gps will be started in FULL mode");
            fineListener = new GpsLocationListener();

            Criteria fineCriteria = new Criteria();
            fineCriteria.setAccuracy(Criteria.ACCURACY_FINE);
            fineCriteria.setSpeedRequired(true);
            fineCriteria.setCostAllowed(true);
            fineCriteria.setPowerRequirement(Criteria.POWER_HIGH);
            // Rebuilds the manager if onDisable cleared it or onEnable never ran with permissions
            // available.
            if (locationManager == null) {
                onEnable();
            }
            // Passing false lets getBestProvider pick among all providers, including disabled
            // ones, so a name may come back that later receives no updates.
            bestFineProvider = locationManager.getBestProvider(fineCriteria, false);
            fineStarted = startListeningForProvider(bestFineProvider, fineListener);
        } else if (getSettings().getCount() == 0) {
            LogUtil.info(TAG, "Gps will be started in LOW mode");
        }


        // Coarse listener
        coarseListener = new GpsLocationListener();

        // The coarse request asks for low power without altitude, bearing or speed, and it is
        // registered in both modes.
        Criteria coarseCriteria = new Criteria();
        coarseCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
        coarseCriteria.setAltitudeRequired(false);
        coarseCriteria.setBearingRequired(false);
        coarseCriteria.setSpeedRequired(false);
        coarseCriteria.setCostAllowed(true);
        coarseCriteria.setPowerRequirement(Criteria.POWER_LOW);

        if (locationManager == null) {
            onEnable();
        }
        String bestCoarseProvider = locationManager.getBestProvider(coarseCriteria, false);
        boolean coarseStarted = startListeningForProvider(bestCoarseProvider, coarseListener);

        // If neither the coarse nor the fine listener started, the location is disabled by the OS
        if (!fineStarted && !coarseStarted) {
            LogUtil.info(TAG, "GPS not started, disabled by the OS");
            sendEventWithSnapshot(EQKpiEvents.GPS_LOCATION_CHANGED, new EQGpsLocationChanged(EQLocationStatus.DISABLE_BY_OS), System.currentTimeMillis(), null);
            throw null;
        }

        LogUtil.info(TAG, "GPS started");
        // The flag is set only after at least one listener has been registered successfully.
        started.set(true);

        /*
         * Last known positions, the fine one only if a fine provider was found
         */
        Location roughLocation = null;
        // A missing permission or a provider with no cached fix leaves the value null, and
        // handleLocation ignores null.
        try {
            roughLocation = locationManager.getLastKnownLocation(bestCoarseProvider);
        } catch (SecurityException e) {
            // Security error
        }
        handleLocation(roughLocation);

        // bestFineProvider is set only in FULL mode, so the fine seed and the satellite listener,
        // and therefore classification, depend on FULL mode.
        if (bestFineProvider != null) {
            Location accurateLocation = null;
            try {
                accurateLocation = locationManager.getLastKnownLocation(bestFineProvider);
            } catch (SecurityException e) {
                // Security error
            }
            handleLocation(accurateLocation);

            // SATELLITE status listener
            try {
                locationManager.addGpsStatusListener(gpsStatusListener);
            } catch (SecurityException e) {
                // Security error
            }
        }
    }

    /**
     * Null locations are only logged. Otherwise, lastLocation becomes the better of the old and
     * new fix.
     */
    private void handleLocation(Location location) {
        if ((location) != null) {
            LogUtil.verbose(TAG, "onLocationChanged (" + location.getProvider() + ", " + location.getLatitude() + ", "
                    + location.getLongitude() + ", " + location.getAccuracy() + ", " + location.getTime() + ")");

            // pickBetterLocation returns null only when there is no previous fix and the new one
            // is more than two minutes old. In that case lastLocation stays null and the fix is
            // reported as old.
            if ((lastLocation = pickBetterLocation(lastLocation, location)) != null) {
                // Classification needs satellite data, so it runs only after a satellite status
                // event. Each sample is added to the classifier history before the prediction is
                // computed.
                if (satellites != null) {
                    LocationClassifier classifier = LocationClassifier.getInstance();
                    LocationSample sample = new LocationSample(satellites, lastLocation);
                    classifier.history.add(sample);
                    EQPrediction prediction = classifier.predict(sample);

                    LogUtil.info(TAG, "Prediction: " + prediction.getLabel() + " " + prediction.getProbability());

                    this.prediction = prediction;
                }

                // The event's KPI part is filled from the state just updated, so the same
                // freshness and status rules as processKpi apply.
                EQGpsLocationChanged eventGps = new EQGpsLocationChanged();
                fillGpsKpiPart(eventGps.getGpsKpiPart());
                sendEventWithSnapshot(EQKpiEvents.GPS_LOCATION_CHANGED, eventGps, System.currentTimeMillis(), null);
                throw null;
            } else {
                LogUtil.warning(TAG, "Receive an old location.");
            }
        } else {
            LogUtil.debug(TAG, "Receive an empty location.");
        }
    }

    @SuppressLint("MissingPermission")
    private boolean startListeningForProvider(String provider, LocationListener listener) {
        LogUtil.verbose(TAG, "start on criteria (" + provider + ")");
        try {
            LocationProvider locationProvider = TextUtils.isEmpty(provider) ? null : locationManager.getProvider(provider);
            if (locationProvider != null) {
                locationManager.requestLocationUpdates(locationProvider.getName(), 100, 1, listener);
                LogUtil.info(TAG, "Started for this criteria (" + provider + ")");
                return true;
            } else {
                LogUtil.info(TAG, "Not started for this criteria");
                return false;
            }
        } catch (SecurityException e) {
            return false;
        }
    }

    private void stopGps() {
        LogUtil.verbose(TAG, "Stop GPS");

        // Listeners are removed only when at least one location permission is still held.
        if (helper.hasAnyPermission(PERMISSIONS)) {
            if (fineListener != null) {
                locationManager.removeUpdates(fineListener);
                locationManager.removeGpsStatusListener(gpsStatusListener);
                // Satellite data is cleared together with the fine listener, so an old list never
                // feeds a later prediction.
                satellites = null;
                LogUtil.verbose(TAG, "Stop fine listener");
            } else {
                LogUtil.info(TAG, "No fine listener to stop");
            }

            if (coarseListener != null) {
                locationManager.removeUpdates(coarseListener);
                LogUtil.verbose(TAG, "Stop coarse listener");
            } else {
                LogUtil.info(TAG, "No coarse listener to stop");
            }
        } else {
            LogUtil.verbose(TAG, "No permission for using GPS");
        }
        // Reset regardless of the permission outcome, so the next startGps performs a full
        // registration.
        started.set(false);
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param oldLoc current Location fix
     * @param newLoc new Location to compare with the current one
     * @return Location the better between two
     */
    public static Location pickBetterLocation(Location oldLoc, Location newLoc) {

        // The first fix is judged on the elapsed-realtime clock, converting nanoseconds to
        // milliseconds. A fix from 150 s ago gives 150000, which exceeds 120000, so it returns
        // null. newLoc must be non-null here, and handleLocation checks this before calling.
        if (oldLoc == null) {
            if ((SystemClock.elapsedRealtimeNanos() - newLoc.getElapsedRealtimeNanos()) / 1000000 > 1000 * 60 * 2) {
                return null;
            }

            return newLoc;
        }

        if (newLoc != null) {
            // check if the old and new locations are for the same provider
            boolean samePro = false;
            String newProvider = newLoc.getProvider();
            String oldProvider = oldLoc.getProvider();

            // Compares providers in a null-safe way, with two null providers counting as the same.
            if (newProvider == null) {
                samePro = oldProvider == null;
            } else {
                samePro = newProvider.equals(oldProvider);
            }

            // Later fixes are compared by wall-clock time, unlike the elapsed-realtime check on
            // the first fix.
            long timeDelta = newLoc.getTime() - oldLoc.getTime();
            boolean isSignificantlyNewer = timeDelta > 1000 * 60 * 2; // waiting time > 2 minutes
            boolean isNewer = timeDelta > 0;

            // If it's been more than two minutes since the current location, use the new one
            if (isSignificantlyNewer) {
                return newLoc;
            } else {
                // Accuracy is a radius in meters, so lower is better. The int cast truncates the
                // difference: 10.4 minus 10.9 gives -0.5, which becomes 0, so the fixes count as
                // equally accurate.
                int accuracyDelta = (int) (newLoc.getAccuracy() - oldLoc.getAccuracy());
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // The checks run in order. Take an old fix of 20 m and a new one of 30 m taken 10
                // s later from the same provider: the delta is 10, so it is newer and not
                // significantly worse, and the new fix wins. A new fix of 250 m gives a delta of
                // 230 and the old fix is kept. A different provider with any loss in accuracy also
                // keeps the old fix.
                if (isMoreAccurate) {
                    return newLoc;
                } else if (isNewer && !isLessAccurate) {
                    return newLoc;
                } else if (isNewer && !isSignificantlyLessAccurate && samePro) {
                    return newLoc;
                }
            }
        }

        // Reached when newLoc is null or when no rule favoured it, leaving the current fix in
        // place.
        return oldLoc;
    }

}
