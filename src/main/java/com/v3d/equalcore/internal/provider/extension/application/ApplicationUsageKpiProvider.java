package com.v3d.equalcore.internal.provider.extension.application;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQApplicationKpi;
import com.v3d.equalcore.internal.kpi.part.EQApplicationKpiPart;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.trigger.settings.ListSettings;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.x.l.keys.TriggerKey;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

/**
 * Application usage monitoring (the "application" service in SLM mode): watches which application
 * is in the foreground through the usage statistics; while one of the monitored applications (the
 * package expressions of the settings) is in the foreground its data throughput is measured, and when
 * it leaves the foreground an application KPI is handed on with its location.
 */
public class ApplicationUsageKpiProvider extends KpiProvider<ListSettings> {

    private static final String TAG = "ACME-EQ-APPLICATION-SLM";

    /**
     * The permission that the usage statistics need.
     */
    static final String[] USAGE_STATS_PERMISSIONS = {"android.permission.PACKAGE_USAGE_STATS"};

    /**
     * How far back the usage events are read to find the foreground application.
     */
    private static final long FOREGROUND_LOOKUP_MS = 60 * 60 * 1000L;

    final PermissionChecker permissionChecker;

    /**
     * Whether the usage statistics were allowed at the last check.
     */
    boolean permissionState;

    private final KpiProviderService kpiService;
    private final AppThroughputTracker tracker;
    private final Handler handler;
    private final UsageStatsOpListener opListener;

    private String foregroundPackage;
    private EQApplicationKpi currentKpi;
    private long foregroundStart;
    private long lastPoll;
    private boolean monitoring;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            pollForegroundApplication();
        }
    };

    public ApplicationUsageKpiProvider(Context context, ListSettings settings, ConfigurationManager configurationManager,
                                       PermissionChecker permissionChecker, KpiProviderService.SnapshotListener snapshotListener,
                                       KpiProviderService kpiService, LocationClient locationClient, Looper looper,
                                       ManagerRegistry managerRegistry) {
        super(context, settings, configurationManager, permissionChecker, kpiService, locationClient, looper, snapshotListener, 2);
        this.permissionChecker = permissionChecker;
        this.kpiService = kpiService;
        this.tracker = new AppThroughputTracker(context);
        this.handler = new Handler(looper);
        this.opListener = new UsageStatsOpListener(this);
    }

    /**
     * The usage statistics exist from API 21.
     */
    @Override
    protected boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public String[] getPermissions() {
        return USAGE_STATS_PERMISSIONS;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public synchronized void startProvider() {
        if (started.get()) {
            return;
        }
        permissionState = permissionChecker.hasAllPermissions(USAGE_STATS_PERMISSIONS);
        AppOpsManager appOps = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        if (appOps != null) {
            appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opListener);
        }
        startMonitoring();
        started.set(true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public synchronized void stopProvider() {
        AppOpsManager appOps = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        if (appOps != null) {
            appOps.stopWatchingMode(opListener);
        }
        stopMonitoring();
        started.set(false);
    }

    /**
     * Starts reading the foreground application, when the usage statistics are allowed.
     */
    synchronized void startMonitoring() {
        if (monitoring) {
            return;
        }
        if (!permissionChecker.hasAllPermissions(USAGE_STATS_PERMISSIONS)) {
            LogUtil.info(TAG, "No usage statistics access, application monitoring waits");
            return;
        }
        monitoring = true;
        lastPoll = System.currentTimeMillis() - FOREGROUND_LOOKUP_MS;
        handler.post(poll);
    }

    /**
     * Stops reading the foreground application; a monitored application still in the foreground
     * gives its KPI now.
     */
    synchronized void stopMonitoring() {
        monitoring = false;
        handler.removeCallbacks(poll);
        if (currentKpi != null) {
            finishSession(System.currentTimeMillis());
        }
        foregroundPackage = null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    synchronized void pollForegroundApplication() {
        if (!monitoring) {
            return;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) getContext().getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        if (usageStatsManager != null) {
            UsageEvents events = usageStatsManager.queryEvents(lastPoll, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    onForegroundApplication(event.getPackageName(), event.getTimeStamp());
                }
            }
        }
        lastPoll = now;
        // Monitored applications are read at the active rate, the others at the idle rate.
        int seconds = currentKpi != null ? getSettings().getMaxCount() : getSettings().getMinCount();
        handler.postDelayed(poll, Math.max(1, seconds) * 1000L);
    }

    private void onForegroundApplication(String packageName, long timestamp) {
        if (packageName == null || packageName.equals(foregroundPackage)) {
            return;
        }
        if (currentKpi != null) {
            finishSession(timestamp);
        }
        foregroundPackage = packageName;
        if (isMonitored(packageName)) {
            startSession(packageName, timestamp);
        }
    }

    private boolean isMonitored(String packageName) {
        ArrayList<TriggerKey> profiles = getSettings().getProfiles();
        if (profiles != null) {
            for (TriggerKey key : profiles) {
                if (key.getName() != null && packageName.matches(key.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startSession(String packageName, long timestamp) {
        LogUtil.debug(TAG, "Monitored application in the foreground: " + packageName);
        foregroundStart = timestamp;
        currentKpi = new EQApplicationKpi(EQServiceMode.SLM);
        KpiPopulator.getInstance().initBase(currentKpi, timestamp, timestamp);
        kpiService.fillKpi(currentKpi.getRadioInfoStart());
        kpiService.fillKpi(currentKpi.getBatteryInfoStart());
        kpiService.fillKpi(currentKpi.getWifiInfoStart());
        kpiService.fillKpi(currentKpi.getSimInfos());
        tracker.startTracking(timestamp, packageName);
    }

    private void finishSession(long timestamp) {
        EQApplicationKpi kpi = currentKpi;
        currentKpi = null;
        tracker.setForegroundEnd(timestamp);
        EQApplicationKpiPart part = kpi.getApplicationKpiPart();
        tracker.fillKpi(part);
        part.setForeground(true);
        part.setFgTime(Math.max(0, timestamp - foregroundStart));
        kpiService.fillKpi(kpi.getRadioInfoEnd());
        kpiService.fillKpi(kpi.getBatteryInfoEnd());
        kpiService.fillKpi(kpi.getWifiInfoEnd());
        LogUtil.debug(TAG, "Application session done: " + part.getAppPackage());
        collectGps(kpi);
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        return new ArrayList<>();
    }

    @Override
    public boolean canProcess(EQKpiInterface kpi) {
        return false;
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi) {
        return kpi;
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        return false;
    }
}
