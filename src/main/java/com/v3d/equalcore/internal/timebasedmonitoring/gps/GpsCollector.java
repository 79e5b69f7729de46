package com.v3d.equalcore.internal.timebasedmonitoring.gps;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.events.EQGpsLocationChanged;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmMonitor;
import k.e.b.a.log.LogUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Monitor that collect Gps events for the pending KPI.
 */
public class GpsCollector implements KpiEventReceiver {

    /**
     * the GPS configuration
     */
    private final GpsConfiguration gpsConfiguration;

    /**
     * The service IDentifier
     * the identifer used to launch this service
     */
    private final String serviceId;

    /**
     * the KPI provider to register and unregister
     */
    final KpiProviderService provider;

    /**
     * The collection listener
     */
    private final CollectionListener listener;

    /**
     * The list of pending KPI to aggregate with the GPS version
     */
    private final List<AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents>> pendingKpis = new ArrayList<>();

    /**
     * Flag for running or not
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Timer used to stop the GPS when the accuracy is not reach
     */
    private Timer timer;

    /**
     * Constructor
     */
    public GpsCollector(GpsConfiguration gpsConfiguration, String serviceId, KpiProviderService provider, CollectionListener listener) {
        this.gpsConfiguration = gpsConfiguration;
        this.serviceId = serviceId;
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> cellMoreEvent = new HashSet<>();
        cellMoreEvent.add(EQKpiEvents.GPS_LOCATION_CHANGED);

        return cellMoreEvent;
    }

    /**
     * Queues the KPIs and starts one GPS search if none is running; a call made while searching
     * only adds KPIs, which the running search completes.
     */
    public void collectGps(GpsConfiguration gpsConfiguration, ArrayList<EQKpiBase> pendingKpis, EQKpiEvents eventWaiting) {
        LogUtil.verbose("V3D-EQ-GPS", "collectGps() for service : " + serviceId);

        // Save the kpi in the pending queue for the gps task
        synchronized (this.pendingKpis) {
            for (EQKpiBase toSave : pendingKpis) {
                this.pendingKpis.add(new AbstractMap.SimpleEntry(toSave, eventWaiting));
                LogUtil.verbose("V3D-EQ-GPS", "add the KPI to the waiting list (" + toSave + ")");
            }
        }

        LogUtil.verbose("V3D-EQ-GPS", "startGpsCollect(" + gpsConfiguration + ")");
        // The running flag is read and then set in two separate steps, so two concurrent callers
        // can both pass this check and both register.
        if (running.get()) {

            LogUtil.info("V3D-EQ-GPS", "GPS already running");

        } else if (gpsConfiguration != null && gpsConfiguration.isEnabled() && gpsConfiguration.getSearchTime() > 0) {

            // The GPS will collect
            LogUtil.verbose("V3D-EQ-GPS", "Register a callback to the GPS during " + gpsConfiguration.getSearchTime() + " s");
            provider.handleIdentifierAttached(this);
            running.set(true);

            // Initialize the timer and stop it if reached without a good accuracy
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The search time is in seconds and Timer takes milliseconds, e.g. 30 s schedules the
            // timeout at 30000 ms.
            timer.schedule(new GpsTimeoutTask(this), gpsConfiguration.getSearchTime() * 1000);

        } else {

            LogUtil.warning("V3D-EQ-GPS", "Can't start the GPS, configuration not found");
            // With no usable configuration, a search time of zero or less, or GPS disabled, the
            // queued KPIs are released at once with a disabled-by-server status instead of
            // waiting.
            stopGpsCollect(new EQGpsKpiPart(EQLocationStatus.DISABLE_BY_SERVER));
        }
    }

    /**
     * Ends the search and hands every queued KPI to the listener; a null part leaves the KPIs' GPS
     * info untouched but they are still delivered.
     */
    void stopGpsCollect(EQGpsKpiPart gpsKpiPart) {
        LogUtil.info("V3D-EQ-GPS", "stopGpsCollect(" + gpsKpiPart + ")");
        if (timer != null) {
            timer.cancel();
        }
        running.set(false);
        provider.handleIdentifierDetached(this);

        LogUtil.debug("V3D-EQ-GPS", "Send all waiting KPI (" + gpsKpiPart + ")");

        // Send all the kpi to the collector
        List<AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents>> copyKpis;

        synchronized (pendingKpis) {
            copyKpis = new ArrayList<>(pendingKpis);
            pendingKpis.clear();
        }
        
        // Initialize the GPS info part
        if (gpsKpiPart != null) {
            for (AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents> item : copyKpis) {
                item.getKey().setGpsInfos(gpsKpiPart);
            }
        }
        // Notify
        ((TbmMonitor) listener).onEventsReceived(copyKpis);
    }

    @Override
    public String getIdentifier() {
        return serviceId;
    }

    @Override
    public void onKpiEvent(EQKpiEvents event, long version, boolean oldCache, EQKpiEventInterface eqKpiEventInterface, EQSnapshotKpi snapshotKpi) {
        LogUtil.info("V3D-EQ-GPS", "onEvent(" + event + ", from cache ?" + oldCache + ")");

        switch (event) {

            case GPS_LOCATION_CHANGED:
                EQGpsLocationChanged gpsLocationChanged = (EQGpsLocationChanged) eqKpiEventInterface;
                LogUtil.info("V3D-EQ-GPS", "onEvent() GPS_LOCATION_CHANGED : " + gpsLocationChanged);

                // Stop the Gps if not cached and server disabled or accuracy correct
                if (!oldCache && ((gpsLocationChanged.getGpsKpiPart().getAccuracy() < gpsConfiguration.getAccuracy()) || gpsLocationChanged.isDisabled())) {

                    // The gps measure is acquired, stop the loop
                    stopGpsCollect(gpsLocationChanged.getGpsKpiPart());
                }
                break;


            default:
        }
    }
}
