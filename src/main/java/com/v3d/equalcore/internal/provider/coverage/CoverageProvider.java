/*
 * Runs the SLM coverage service. Once started, it registers two event receivers with the
 * KpiProviderService: one for radio RSSI and network-state events, and one for WiFi events. It
 * keeps one RadioCoverageTracker per SIM slot index and a single WifiCoverageTracker. Each
 * incoming snapshot goes to the matching tracker's detectChanges; when that returns true, the
 * tracker's finished coverage KPI is passed to collectGps and the tracker is restarted for the
 * next measurement. startProvider must run before events arrive, because it fills trackersBySlot
 * and starts every session; onDisable detaches both receivers and empties the slot map.
 */
package com.v3d.equalcore.internal.provider.coverage;

import android.content.Context;
import android.os.Looper;

import com.v3d.equalcore.external.manager.ticket.TicketSource;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioNetstatChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioRssiChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.DetailedSettings;
import com.v3d.android.library.location.client.LocationClient;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class CoverageProvider extends KpiProvider<DetailedSettings> {

    /**
     * Returned by getPermissions and checked in startProvider; both coarse and fine location must
     * be granted before any receiver is attached.
     */
    private static final String[] LOCATION_PERMISSIONS =
            new String[] {
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION" };

    /** Listener when Radio information change */
    private KpiEventReceiver radioListener;

    /** Listener when WiFi information change */
    private KpiEventReceiver wifiListener;

    /** Map allowing to retrieve the coverage tracker of each Radio depend on slot index */
    private HashMap<Integer, RadioCoverageTracker> trackersBySlot = new HashMap<>();

    /**
     * Created once in the constructor and never touched by onDisable, so its last WiFi reading
     * survives a stop and a later start; startSession only replaces its KPI.
     */
    private final WifiCoverageTracker wifiTracker;

    /**
     * Event source that the receivers are attached to and detached from; the trackers also hand it
     * to KpiPopulator when filling KPI fields.
     */
    private final KpiProviderService provider;

    /**
     * Supplies the SIM identifiers whose slot indexes key trackersBySlot; it is read only in
     * startProvider.
     */
    private final SimInfoManager simManager;

    /**
     * Only stores collaborators and builds the WiFi tracker; the radio trackers and receivers are
     * created later, in startProvider.
     */
    public CoverageProvider(Context context, DetailedSettings settings, ConfigurationManager configurationManager, PermissionChecker permissionsChecker, KpiProviderService.SnapshotListener snapshotListener, SimInfoManager simManager, KpiProviderService provider, LocationClient locationClient, Looper looper) {
        super(context, settings, configurationManager, permissionsChecker, provider, locationClient, looper, snapshotListener, 3);

        this.provider = provider;
        this.wifiTracker = new WifiCoverageTracker(provider);
        this.simManager = simManager;
    }

    /**
     * Runs one radio snapshot through a slot's tracker; a null tracker, as when the event's slot
     * index has no entry in trackersBySlot, is ignored. The five settings values are passed by
     * position into detectChanges' maxRssi, minRssi, offsetRssi, maxDuration and
     * detectLostCoverage parameters.
     */
    static void notifyRadioChange(CoverageProvider coverageProvider, RadioCoverageTracker radioCoverageByProvider, EQRadioKpiPart radio) {
        if (radioCoverageByProvider != null) {
            boolean changesDetected = radioCoverageByProvider.detectChanges(radio, coverageProvider.getSettings().getTimeout(), coverageProvider.getSettings().getRetries(), coverageProvider.getSettings().getBatchSize(), coverageProvider.getSettings().getMaxSize(), coverageProvider.getSettings().isBatching());

            if (changesDetected) {
                // The current time in milliseconds becomes both the session id and the scenario id
                // of the returned KPI copy; restart must follow so later changes accumulate in a
                // fresh KPI rather than the one just emitted.
                coverageProvider.collectGps(radioCoverageByProvider.finishKpi(System.currentTimeMillis()));
                radioCoverageByProvider.restart();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        LogUtil.info("V3D-EQ-KPI-PROVIDER", "alertPermissionsChange()");

        // This gate checks TicketSource.PERMISSIONS, while startProvider separately checks the
        // location permissions. When these are missing onDisable runs, which also works if nothing
        // was started, since both receivers are null-checked.
        if (helper.hasAllPermissions(TicketSource.PERMISSIONS)) {
            if (!started.get()) {
                startProvider();
            }
        } else {
            onDisable();
        }
    }

    @Override
    public String[] getPermissions() {
        return LOCATION_PERMISSIONS;
    }

    @Override
    public boolean isConfigEnabled() {
        return getSettings().isEnabled();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startProvider() {

        LogUtil.verbose("V3D-EQ-COVERAGE-SLM", "Start SLM Coverage");

        // Prevents a second registration of receivers and a second set of trackers while already
        // running.
        if (started.get()) {
            LogUtil.warning("V3D-EQ-KPI-PROVIDER", "Coverage service is already running");
            return;
        }

        if (isConfigEnabled()) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Service is enabled");
            // When location permission is missing nothing is attached and started stays false, so
            // a later onStart tries again.
            if (helper.hasAllPermissions(LOCATION_PERMISSIONS)) {

                radioListener = new KpiEventReceiver() {
                    @Override
                    public HashSet<EQKpiEvents> getEvents() {
                        HashSet<EQKpiEvents> events = new HashSet<>(2);
                        events.add(EQKpiEvents.RADIO_RSSI_CHANGED);
                        events.add(EQKpiEvents.RADIO_NETSTAT_CHANGED);
                        return events;
                    }

                    @Override
                    public void onKpiEvent(EQKpiEvents type, long timestamp, boolean isSnapshot, EQKpiEventInterface parent, EQSnapshotKpi snapshot) {
                        if (type == EQKpiEvents.RADIO_NETSTAT_CHANGED || type == EQKpiEvents.RADIO_RSSI_CHANGED) {
                            EQRadioKpiPart radio = snapshot.getRadioInfo();
                            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Receive radio information : " + radio + " For event : EVENT_ON_RADIO_CHANGE");

                            // An interval setting of 1 switches off radio tracking while WiFi
                            // tracking continues; the WiFi receiver uses 0 for the same purpose.
                            if (getSettings().getInterval() == 1) {
                                return;
                            }

                            // The SIM slot comes from the parent event, and each event type
                            // carries its own SimIdentifier, so the two checks resolve the tracker
                            // separately; a slot missing from the map yields null, which
                            // notifyRadioChange skips.
                            if (parent instanceof EQRadioRssiChanged) {
                                RadioCoverageTracker radioCoverageByProvider = trackersBySlot.get(((EQRadioRssiChanged) parent).getSimIdentifier().getSlotIndex());
                                CoverageProvider.notifyRadioChange(CoverageProvider.this, radioCoverageByProvider, radio);

                            }
                            if (parent instanceof EQRadioNetstatChanged) {
                                RadioCoverageTracker radioCoverageByProvider = trackersBySlot.get(((EQRadioNetstatChanged) parent).getSimIdentifier().getSlotIndex());
                                CoverageProvider.notifyRadioChange(CoverageProvider.this, radioCoverageByProvider, radio);
                            }
                        }
                    }

                    @Override
                    public String getIdentifier() {
                        return "COVERAGE";
                    }
                };
                // Subscribes this receiver to the event types from its getEvents.
                provider.handleIdentifierAttached(radioListener);

                wifiListener = new KpiEventReceiver() {
                    @Override
                    public HashSet<EQKpiEvents> getEvents() {
                        HashSet<EQKpiEvents> events = new HashSet<>(2);
                        events.add(EQKpiEvents.WIFI_RSSI_CHANGED);
                        events.add(EQKpiEvents.WIFI_STATUS_CHANGED);
                        return events;
                    }

                    @Override
                    public void onKpiEvent(EQKpiEvents type, long timestamp, boolean isSnapshot, EQKpiEventInterface parent, EQSnapshotKpi snapshot) {
                        // Only RSSI changes are processed; WIFI_STATUS_CHANGED events reach this
                        // receiver but pass through without effect.
                        if (type == EQKpiEvents.WIFI_RSSI_CHANGED) {
                            EQWiFiKpiPart wifi = snapshot.getWiFiInfo();
                            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Receive wifi information: " + wifi + " For event : EVENT_ON_WIFI_CHANGE");

                            if (getSettings().getInterval() == 0) {
                                return;
                            }

                            // Uses the same positional settings-to-parameter mapping as the radio
                            // path; a true result emits a KPI copy and opens a fresh one.
                            boolean changesDetected = wifiTracker.detectChanges(wifi, getSettings().getTimeout(), getSettings().getRetries(), getSettings().getBatchSize(), getSettings().getMaxSize(), getSettings().isBatching());

                            if (changesDetected) {
                                collectGps(wifiTracker.finishKpi(System.currentTimeMillis()));
                                wifiTracker.restart();
                            }
                        }
                    }

                    @Override
                    public String getIdentifier() {
                        return "COVERAGE";
                    }
                };
                provider.handleIdentifierAttached(wifiListener);

                // Trackers are built before the session loop below, so each one starts its session.
                for (SimIdentifier simIdentifier : simManager.getSimIdentifiers()) {
                    // A repeated slot index replaces the earlier tracker, so each slot keeps the
                    // last SIM listed for it.
                    trackersBySlot.put(simIdentifier.getSlotIndex(), new RadioCoverageTracker(simIdentifier, provider));
                }

                // This loop starts a session on every tracker, whatever its slot index.
                for (RadioCoverageTracker tracker : trackersBySlot.values()) {
                    tracker.startSession();
                }
                wifiTracker.startSession();

                // Set only after receivers and trackers exist, so the guard at the top sees a
                // fully started provider.
                started.set(true);
            } else {
                LogUtil.info("V3D-EQ-COVERAGE-SLM", "Miss ACCESS_COARSE_LOCATION and/or ACCESS_FINE_LOCATION permission to run properly");
            }
        } else {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Service is disabled");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDisable() {
        LogUtil.verbose("V3D-EQ-COVERAGE-SLM", "stopProvider()");

        // Clearing the map drops per-slot radio history; the next start builds new trackers with
        // no last radio value.
        started.set(false);
        trackersBySlot.clear();

        // The null checks let this run twice or before any start, and nulling the fields detaches
        // each receiver only once.
        if (radioListener != null) {
            provider.handleIdentifierDetached(radioListener);
            radioListener = null;
        }

        if (wifiListener != null) {
            provider.handleIdentifierDetached(wifiListener);
            wifiListener = null;
        }
    }

    /**
     * Coverage KPIs come from the event receivers, not this pipeline, so matching, type listing,
     * processing and canProcess all report false or null.
     */
    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        return false;
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        return null;
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi) {
        return null;
    }

    @Override
    public boolean canProcess(EQKpiInterface kpi) {
        return false;
    }
}
