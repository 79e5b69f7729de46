package com.v3d.equalcore.internal.provider.impl.applications.usage;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.SnapshotHistory;
import com.v3d.equalcore.internal.provider.events.EQUsagePerApplicationChanged;
import com.v3d.equalcore.internal.provider.extension.sim.trigger.TriggerHandler;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerData;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerDataMapFactory;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerManager;
import com.v3d.equalcore.internal.provider.impl.applications.usage.bucket.ApplicationUsageBucket;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.schedule.TaskManager;
import com.v3d.equalcore.internal.trigger.settings.PairSettings;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import k.e.b.a.log.LogUtil;

/**
 * Application usage statistics: on each trigger of the usage triggers (screen, roaming, bearer,
 * usage access, ...) the foreground and background moves of the applications since the last read
 * are read from the usage statistics; each application used in the period gives an usage bucket
 * (launches, foreground time, the length of each use) for the network state the trigger closed,
 * which is kept for the history and posted as an {@link EQKpiEvents#EVENT_APP_USAGE} event.
 */
public class ApplicationUsageProvider extends KpiProvider<PairSettings> implements SnapshotHistory<ApplicationUsageBucket> {

    private static final String TAG = "V3D-APP-USAGE";

    private static final String[] PERMISSIONS = {"android.permission.PACKAGE_USAGE_STATS"};

    /** How long the buckets stay in the history. */
    private static final long HISTORY_MS = 24 * 60 * 60 * 1000L;

    private final KpiProviderService kpiProvider;
    private final SimInfoManager simInfoManager;
    private final List<ApplicationUsageBucket> history = new ArrayList<>();
    private HandlerThread thread;
    private TriggerManager triggerManager;
    private long lastRead;

    /** Applications in the foreground, with the time they came to it. */
    private final Map<String, Long> foregroundSince = new HashMap<>();

    public ApplicationUsageProvider(Context context, PairSettings settings, ConfigurationManager configurationManager,
                                    PermissionChecker permissionChecker, KpiProviderService.SnapshotListener snapshotListener,
                                    TaskManager taskManager, KpiProviderService kpiProvider, LocationClient locationClient, Looper looper) {
        super(context, settings, configurationManager, permissionChecker, kpiProvider, locationClient, looper, snapshotListener, 2);
        this.kpiProvider = kpiProvider;
        this.simInfoManager = new SimInfoManager(context, new AnonymousFilterSet(false, Collections.emptyList()));
    }

    /**
     * The usage statistics exist from API 22 (usage events with their move types).
     */
    @Override
    protected boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    public String[] getPermissions() {
        return PERMISSIONS;
    }

    @Override
    public synchronized void startProvider() {
        if (started.get()) {
            return;
        }
        thread = new HandlerThread("ApplicationUsage");
        thread.start();
        lastRead = System.currentTimeMillis();
        List<SimIdentifier> simIdentifiers = simInfoManager.getSimIdentifiers();
        triggerManager = new TriggerManager(
                new UsageTriggerFactory(getContext(), kpiProvider, getSettings(), true),
                new TriggerDataMapFactory().createTriggerDataMap(getContext(), kpiProvider, simInfoManager),
                simInfoManager,
                simIdentifiers,
                new UsageHandler(thread.getLooper()));
        triggerManager.startTriggers();
        started.set(true);
    }

    @Override
    public synchronized void stopProvider() {
        if (triggerManager != null) {
            triggerManager.stopTriggers();
            triggerManager.release();
            triggerManager = null;
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
        started.set(false);
    }

    /**
     * Runs the reads on the provider's thread.
     */
    private class UsageHandler extends TriggerHandler {

        UsageHandler(Looper looper) {
            super(looper);
        }

        @Override
        protected void dispatchTrigger(int triggerKey, TriggerData triggerData, TriggerData knownData, OnDoneCallback triggerDoneCallback) {
            // The moves read so far happened in the state known before this trigger.
            readUsage(knownData != null ? knownData : triggerData);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    synchronized void readUsage(TriggerData state) {
        if (!helper.hasAllPermissions(PERMISSIONS)) {
            return;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) getContext().getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long begin = lastRead;
        Map<String, List<long[]>> uses = new HashMap<>();
        Map<String, Integer> launches = new HashMap<>();
        UsageEvents events = usageStatsManager.queryEvents(begin, now);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            String packageName = event.getPackageName();
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                if (!foregroundSince.containsKey(packageName)) {
                    foregroundSince.put(packageName, event.getTimeStamp());
                    Integer count = launches.get(packageName);
                    launches.put(packageName, count != null ? count + 1 : 1);
                }
            } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                Long since = foregroundSince.remove(packageName);
                if (since != null) {
                    addUse(uses, packageName, since, event.getTimeStamp());
                }
            }
        }
        // An application still in the foreground counts until now and goes on in the next period.
        for (Map.Entry<String, Long> entry : foregroundSince.entrySet()) {
            addUse(uses, entry.getKey(), entry.getValue(), now);
            entry.setValue(now);
        }
        lastRead = now;

        for (Map.Entry<String, List<long[]>> entry : uses.entrySet()) {
            ApplicationUsageBucket bucket = toBucket(entry.getKey(), entry.getValue(), launches.get(entry.getKey()), begin, now, state);
            history.add(bucket);
            sendEvent(EQKpiEvents.EVENT_APP_USAGE, new EQUsagePerApplicationChanged(bucket.getPackageName(), bucket.getAppName(),
                    bucket.getAppVersion(), 1, bucket.getRoaming(), bucket.getNetworkGeneration(), bucket.getStart(), bucket.getEnd(),
                    bucket.getLaunches(), bucket.getUseDuration(), bucket.getIntervals(), bucket.getSubscriberId()), now);
        }
        // Buckets older than the history length are dropped.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getEnd() < now - HISTORY_MS) {
                history.remove(i);
            }
        }
        LogUtil.debug(TAG, uses.size() + " applications used since " + begin);
    }

    private static void addUse(Map<String, List<long[]>> uses, String packageName, long from, long to) {
        List<long[]> list = uses.get(packageName);
        if (list == null) {
            list = new ArrayList<>();
            uses.put(packageName, list);
        }
        list.add(new long[]{from, Math.max(from, to)});
    }

    private ApplicationUsageBucket toBucket(String packageName, List<long[]> uses, Integer launches, long begin, long end, TriggerData state) {
        int[] intervals = new int[uses.size()];
        long total = 0;
        for (int i = 0; i < uses.size(); i++) {
            long duration = uses.get(i)[1] - uses.get(i)[0];
            intervals[i] = (int) (duration / 1000);
            total += duration;
        }
        String appName = packageName;
        String appVersion = "";
        PackageManager packageManager = getContext().getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            appVersion = info.versionName != null ? info.versionName : "";
            if (info.applicationInfo != null) {
                appName = String.valueOf(packageManager.getApplicationLabel(info.applicationInfo));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package name stands for its label.
        }
        String subscriberId = state != null && state.getSubscriberId() != null ? state.getSubscriberId().getValue() : null;
        return new ApplicationUsageBucket(packageName, appName, appVersion,
                state != null ? state.getRoamingCoverage() : -1,
                state != null ? state.getGeneration() : null,
                begin, end, launches != null ? launches : 0, (int) (total / 1000), intervals, subscriberId);
    }

    @Override
    public synchronized ArrayList<ApplicationUsageBucket> getInRange(long tMin, long tMax) {
        ArrayList<ApplicationUsageBucket> buckets = new ArrayList<>();
        for (ApplicationUsageBucket bucket : history) {
            if (bucket.getEnd() >= tMin && bucket.getStart() <= tMax) {
                buckets.add(bucket);
            }
        }
        return buckets;
    }

    @Override
    public synchronized void clear() {
        history.clear();
    }

    @Override
    public synchronized void reset() {
        history.clear();
        foregroundSince.clear();
        lastRead = System.currentTimeMillis();
    }

    /**
     * The usage event this provider sends, so that receivers can subscribe to it.
     */
    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.EVENT_APP_USAGE);
        return events;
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
