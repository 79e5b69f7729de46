package com.v3d.equalcore.internal.provider.impl.locationservice.activity;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.v3d.abstractgls.activity.ActivityDetection;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.enums.EQActivityConnectionStatus;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQGlsActivityChange;
import com.v3d.equalcore.internal.provider.snapshot.SnapshotEntry;
import com.v3d.equalcore.internal.provider.snapshot.SnapshotRegistry;
import com.v3d.equalcore.internal.trigger.settings.FlagSettings;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.eps.activity.ActivityDetectionController;

import java.util.ArrayList;
import java.util.HashSet;

import k.e.b.a.log.LogUtil;

/**
 * Activity recognition provider: while enabled, the Play services activity detection reports the
 * user's activity (in a vehicle, walking, still, ...); each detection is posted as a
 * {@link EQKpiEvents#GLS_ACTIVITY_CHANGE} event and fills the {@link EQActivityKpiPart} of the KPIs.
 */
public class ActivityKpiProvider extends KpiProvider<FlagSettings> {

    private static final String TAG = "V3D-EQ-ACTIVITY";

    private final SnapshotRegistry snapshotRegistry;
    private ActivityDetectionController controller;

    /** The last detection, null before the first one. */
    private EQActivityKpiPart lastActivity;

    public ActivityKpiProvider(Context context, FlagSettings settings, ConfigurationManager configurationManager,
                               PermissionChecker permissionChecker, SnapshotRegistry snapshotRegistry,
                               KpiProviderService.SnapshotListener snapshotListener, KpiProviderService kpiService,
                               LocationClient locationClient, Looper looper) {
        super(context, settings, configurationManager, permissionChecker, kpiService, locationClient, looper, snapshotListener, 2);
        this.snapshotRegistry = snapshotRegistry;
    }

    /**
     * Activity detection needs the Play services.
     */
    @Override
    protected boolean isSupported() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS;
    }

    @Override
    public synchronized void startProvider() {
        if (started.get()) {
            return;
        }
        controller = new ActivityDetectionController(getContext(), new ActivityDetectionListener(this));
        controller.start();
        started.set(true);
        LogUtil.info(TAG, "Activity detection started");
    }

    @Override
    public synchronized void stopProvider() {
        if (controller != null) {
            controller.stop();
            controller = null;
        }
        started.set(false);
    }

    /**
     * Called by the activity detection controller with each detection (null when the detection
     * could not be read).
     */
    public static void postDetection(ActivityKpiProvider provider, ActivityDetection detection) {
        if (provider == null || detection == null) {
            return;
        }
        EQGlsActivityChange event = new EQGlsActivityChange();
        EQActivityKpiPart part = event.getActivityKpiPart();
        part.setActivityType(toActivityType(detection.getActivityType()));
        part.setConfidence(detection.getConfidence());
        part.setTimestamp(detection.getTimestamp());
        part.setActivityConnectionStatus(EQActivityConnectionStatus.SUCCESS);
        synchronized (provider) {
            provider.lastActivity = new EQActivityKpiPart(part);
        }
        provider.sendEvent(EQKpiEvents.GLS_ACTIVITY_CHANGE, event, detection.getTimestamp());
    }

    private static EQActivityType toActivityType(ActivityDetection.ActivityType type) {
        if (type == null) {
            return EQActivityType.UNKNOWN;
        }
        switch (type) {
            case IN_VEHICLE:
                return EQActivityType.IN_VEHICLE;
            case ON_BICYCLE:
                return EQActivityType.IN_BICYCLE;
            case ON_FOOT:
                return EQActivityType.ON_FOOT;
            case STILL:
                return EQActivityType.STILL;
            case TILTING:
                return EQActivityType.TILTING;
            case WALKING:
                return EQActivityType.WALKING;
            case RUNNING:
                return EQActivityType.RUNNING;
            default:
                return EQActivityType.UNKNOWN;
        }
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.GLS_ACTIVITY_CHANGE);
        return events;
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        ArrayList<Class<? extends EQKpiInterface>> types = new ArrayList<>();
        types.add(EQActivityKpiPart.class);
        return types;
    }

    @Override
    public boolean canProcess(EQKpiInterface kpi) {
        return kpi instanceof EQActivityKpiPart;
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        return kpi instanceof EQActivityKpiPart;
    }

    /**
     * Fills an activity part with the last detection, or with the activity of the last activity
     * event known to the engine; without any, the part says why.
     */
    @Override
    public synchronized EQKpiInterface processKpi(EQKpiInterface kpi) {
        if (!(kpi instanceof EQActivityKpiPart)) {
            return kpi;
        }
        EQActivityKpiPart part = (EQActivityKpiPart) kpi;
        EQActivityKpiPart known = lastActivity;
        if (known == null) {
            SnapshotEntry entry = snapshotRegistry.getSnapshot(EQKpiEvents.GLS_ACTIVITY_CHANGE);
            if (entry != null && entry.getEvent() instanceof EQGlsActivityChange) {
                known = ((EQGlsActivityChange) entry.getEvent()).getActivityKpiPart();
            }
        }
        if (known != null) {
            part.setActivityType(known.getActivityType());
            part.setConfidence(known.getConfidence());
            part.setTimestamp(known.getTimestamp());
            part.setActivityConnectionStatus(known.getActivityConnectionStatus());
        } else {
            part.setActivityConnectionStatus(isConfigEnabled() ? EQActivityConnectionStatus.NOT_AVAILABLE : EQActivityConnectionStatus.SCENARIO_DISABLED);
        }
        return part;
    }
}
