/*
 * Fills GPS KPI parts with the cached last location, but only when the location status is usable
 * and the fix is under two minutes old. processKpi and canProcess both work on EQGpsKpiPart.
 * applyLastLocation asks getLocationStatus for the current status, then copies fields from
 * lastLocation. onStart, onEnable and isLocationAvailable gate the provider on the location
 * feature and on holding either location permission. onEnable and startGps share locationManager,
 * and startGps and onStart share the inherited started flag.
 */
package com.v3d.equalcore.internal.provider.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.internal.trigger.settings.CountSettings;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.events.EQGpsLocationChanged;

import java.util.ArrayList;
import java.util.HashSet;

import k.e.b.a.log.LogUtil;

/**
 * Fills GPS KPI parts with the last known location.
 */
public class GpsKpiProvider extends KpiProvider<CountSettings> {

  /**
   * Either permission is enough: onStart and isLocationAvailable pass this group to
   * hasAnyPermission, and getPermissions returns it.
   */
  private static final String[] locationPermissions = {
    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
  };

  /** Access Location Manager. */
  private LocationManager locationManager;

  /**
   * Read by applyLastLocation; while it is null, no location values are written to any KPI part.
   */
  private Location lastLocation;

  /**
   * Check if location is recent or not, then fill location values in kpi if data are recent.
   *
   * @param pKpi the location kpi to fill
   */
  private EQGpsKpiPart applyLastLocation(final EQGpsKpiPart pKpi) {

    // We check the status to know we cam fill location or not
    EQLocationStatus status = getLocationStatus(getSettings(), getContext(), true);

    // If it's the status is ok, and if found location is not null
    if (status == EQLocationStatus.GPS_ONLY
        || status == EQLocationStatus.NETWORK_ONLY
        || status == EQLocationStatus.BOTH) {
      // With a usable status but no cached fix, the part is returned untouched, and not even the
      // status is set.
      if (lastLocation != null) {
        // Age in milliseconds, from the boot-relative clock so wall-clock changes do not skew it;
        // for example, a fix taken 90,000,000,000 ns ago gives 90000 ms.
        long timeDelta =
            (SystemClock.elapsedRealtimeNanos() - lastLocation.getElapsedRealtimeNanos()) / 1000000;
        // 120000 ms is two minutes: a 90000 ms old fix is copied, while a 150000 ms old one leaves
        // the part unchanged, status included.
        float timeThreshold = 120000.0F;
        LogUtil.info("V3D-EQ-GPS", "timeDelta = " + timeDelta);
        LogUtil.info("V3D-EQ-GPS", "timeThreshold = " + timeThreshold);
        //only fill gps infos if last location age is under the threshold
        if (timeDelta < timeThreshold) {
          LogUtil.verbose("V3D-EQ-GPS", timeDelta + " < " + timeThreshold);
          pKpi.setStatus(status);
          pKpi.setAccuracy((double) lastLocation.getAccuracy());
          pKpi.setAltitude(lastLocation.getAltitude());
          pKpi.setAltitudeAccuracy((double) lastLocation.getBearing());
          pKpi.setLatitude(lastLocation.getLatitude());
          pKpi.setLongitude(lastLocation.getLongitude());
          pKpi.setProvider(lastLocation.getProvider());
          pKpi.setSpeed(lastLocation.getSpeed());
          pKpi.setTime(lastLocation.getTime());
          // Both fields are cleared so that no earlier values remain alongside this fix.
          pKpi.setDetailedLocation(null);
          pKpi.setLocationConfidence(null);
        }
      }
    } else {
      // For an unusable status only the status is written, so any coordinates already in the part
      // stay as they were.
      pKpi.setStatus(status);
    }
    // Returns the same instance it was given, filled in place.
    return pKpi;
  }

  /** Start GPS listening. */
  private void startGps() {

    LogUtil.verbose("V3D-EQ-GPS", "Start GPS");

    // If provider is stopped, not started
    if (started.get()) {
      LogUtil.verbose("V3D-EQ-GPS", "GPS is already running, or provider is stoppped");
      return;
    }
    started.set(false);
    // Fetched lazily and kept, so later calls reuse the same manager.
    if (locationManager == null) {
      locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }
    EQLocationStatus status = getLocationStatus(getSettings(), getContext(), true);
    LogUtil.info("V3D-EQ-GPS", "status: " + status);
    // When location cannot be used, listeners still get a GPS_LOCATION_CHANGED event whose part
    // carries only the status, stamped with wall-clock time.
    if (status != EQLocationStatus.BOTH
        && status != EQLocationStatus.GPS_ONLY
        && status != EQLocationStatus.NETWORK_ONLY) {
      // Location is unusable: publish the status alone
      EQGpsLocationChanged changed = new EQGpsLocationChanged();
      changed.getGpsKpiPart().setStatus(status);
      sendEventWithSnapshot(EQKpiEvents.GPS_LOCATION_CHANGED, changed, System.currentTimeMillis(), null);
      throw null;
    }
    if (helper.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        && helper.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
      throw null;
    }
    throw null;
  }

  /** Stop GPS listening. */
  private void stopGps() {
    LogUtil.debug("V3D-EQ-GPS", "stopLocationUpdates()");
    throw null;
  }

  /**
   * Stopping happens only when the last registered key has been removed.
   */
  @Override
  protected void onKeysRemoved(ArrayList<String> currentKeys) {
    LogUtil.info(
        "V3D-EQ-GPS",
        "Unregister the callback for the service (Nb callbacks= " + currentKeys.size() + ")");
    if (currentKeys.size() == 0) {
      stopGps();
      throw null;
    }
  }

  /**
   * Any KPI that is not an EQGpsKpiPart never matches.
   */
  @Override
  public boolean matchesKpi(EQKpiInterface kpi) {

    if (kpi instanceof EQGpsKpiPart) {

      EQGpsKpiPart parsedKpi = (EQGpsKpiPart) kpi;

      throw null;
    }

    return false;
  }

  /**
   * Called when permissions may have changed: with neither location permission the provider is
   * disabled; otherwise it is enabled unless already started.
   */
  @Override
  public void onStart() {
    LogUtil.info("V3D-EQ-KPI-PROVIDER", "alertPermissionsChange()");

    // If permission not fulfilled
    if (!helper.hasAnyPermission(new String[][] {locationPermissions})) {
      onDisable();
      throw null;
    }

    if (!started.get()) {
      onEnable();
    }
  }

  @Override
  public String[] getPermissions() {
    return locationPermissions;
  }

  /**
   * Depends on the device declaring the location feature, not on whether location is currently
   * switched on.
   */
  @Override
  protected boolean isSupported() {
    return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
  }

  /**
   * True only when the device has location support and at least one of the two location
   * permissions is granted.
   */
  @Override
  public boolean isLocationAvailable() {
    return isSupported() && helper.hasAnyPermission(new String[][] {locationPermissions});
  }

  /**
   * Only GPS_LOCATION_CHANGED is published; the capacity of 2 is just an initial size.
   */
  @Override
  public HashSet<EQKpiEvents> getEvents() {

    final HashSet<EQKpiEvents> eventSet = new HashSet<EQKpiEvents>(2);
    eventSet.add(EQKpiEvents.GPS_LOCATION_CHANGED);
    return eventSet;
  }

  /**
   * Only fetches the LocationManager, and only when location is available; it does not change the
   * started flag.
   */
  @Override
  public void onEnable() {
    LogUtil.verbose("V3D-EQ-GPS", "startProvider()");

    if (isLocationAvailable()) {
      locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    } else {
      LogUtil.info("V3D-EQ-GPS", "Missing permissions or phone capabilities");
    }
  }

  @Override
  public void onDisable() {
    LogUtil.verbose("V3D-EQ-GPS", "stopProvider()");
    stopGps();
    throw null;
  }
  
  /**
   * This provider handles a single KPI type, EQGpsKpiPart.
   */
  @Override
  public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {

    ArrayList<Class<? extends EQKpiInterface>> eqKpiClass =
        new ArrayList<>(1);

    eqKpiClass.add(EQGpsKpiPart.class);

    return eqKpiClass;
  }

  /**
   * Other KPI types are rejected with UnsupportedOperationException; a GPS part is filled in place
   * and returned as the same object.
   */
  @Override
  public EQKpiInterface processKpi(EQKpiInterface originalKpi) {

    if (!(originalKpi instanceof EQGpsKpiPart)) {
      throw new UnsupportedOperationException();
    }

    EQGpsKpiPart gpsKpiPart = (EQGpsKpiPart) originalKpi;
    applyLastLocation(gpsKpiPart);
    return gpsKpiPart;
  }

  /**
   * Each added key triggers startGps, which returns early when the started flag is already set.
   */
  @Override
  protected void onKeysAdded(ArrayList<String> allKeys) {
    LogUtil.info("V3D-EQ-GPS", "Register a callback start the GPS");
    startGps();
  }

  /**
   * Before the decision, the current location status is stamped onto any GPS part passed in.
   */
  @Override
  public boolean canProcess(EQKpiInterface kpiToProcess) {
    if (kpiToProcess instanceof EQGpsKpiPart) {
      EQGpsKpiPart gpsKpiPart = (EQGpsKpiPart) kpiToProcess;
      if (gpsKpiPart != null) {
        gpsKpiPart.setStatus(getLocationStatus(getSettings(), getContext(), true));
      }
      throw null;
    }
    return false;
  }

  /**
   * Location KPIs have no configuration switch, so this is always true.
   */
  @Override
  public boolean isConfigEnabled() {
    return true;
  }

  /**
   * Passes null for every dependency and 0 for the last argument of the superclass constructor.
   */
  protected GpsKpiProvider() {
    super(null, null, null, null, null, null, null, null, 0);
  }
}
