/*
 * Collects per-application data volume, one SIM identifier at a time, and stores it in a cube
 * database. onEnable starts a dedicated handler thread, builds an action handler on its looper and
 * a TriggerManager fed by VolumeTriggerFactory, then posts a Trigger100Task for each SIM;
 * stopProvider posts a Trigger1000Task for each SIM before quitting the thread. onNewDataCollected
 * inserts the buckets it is given into cubeStore and, when statisticsStore exists, turns them into
 * EVENT_APP_VOLUME events. Both stores are set from database readiness callbacks, and
 * onNewDataCollected does nothing until cubeStore is set. clear blocks until a TriggerDoneTask per
 * SIM reports back; getInRange and reset read or empty the cube.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.FlagsSettings;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.cubedb.CubeProvider.CubeProviderListener;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.SnapshotHistory;
import com.v3d.equalcore.internal.provider.events.EQVolumePerApplicationChanged;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerData;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerDataMapFactory;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerFactory;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerManager;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.ApplicationVolumeCube;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets.ApplicationVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets.ChangedEventMapper;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotFileHolder;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSource;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSourceProvider;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.extension.sim.Android10SimProvider;
import com.v3d.equalcore.internal.provider.extension.sim.trigger.Trigger100Task;
import com.v3d.equalcore.internal.provider.extension.sim.trigger.Trigger1000Task;
import com.v3d.equalcore.internal.provider.extension.sim.trigger.TriggerDoneTask;
import com.v3d.equalcore.internal.services.application.statistics.cube.ApplicationStatisticsCubeUserInterface;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;
import com.v3d.equalcore.internal.services.application.statistics.data.CubeDataManager;
import com.v3d.equalcore.internal.services.application.statistics.data.converter.VolumeEventConverter;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * As a CubeProviderListener it receives cube readiness from the SDK cube database, and as
 * SnapshotHistory it serves range reads straight from the volume cube.
 */
public class ApplicationVolumeProvider extends KpiProvider<FlagsSettings> implements CubeProviderListener, ApplicationVolumeCallback, SnapshotHistory<ApplicationVolumeBucket> {

    /**
     * Shared log tag for every message from this provider.
     */
    private static final String TAG = "V3D-APP-STATS";
    private static final String THREAD_NAME = "ApplicationVolumeProvider";

    /**
     * Returns null: the provider declares no KPI types and works through events and triggers
     * instead.
     */
    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        return null;
    }

    /**
     * The KPI-processing entry points canProcess, processKpi and matchesKpi all throw, so no KPI
     * may be routed to this provider.
     */
    @Override
    public boolean canProcess(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

    /**
     * Passed to the trigger factory and the trigger data map so triggers can read other KPI state.
     */
    private final KpiProviderService kpiProvider;
    /**
     * Supplies the SIM identifiers and phone numbers that getSimIdentifiers filters.
     */
    private final SimInfoManager simProvider;

    //Database
    private ApplicationVolumeCube cubeStore;
    /**
     * SDK cube database; onCubesReady fetches the volume cube from it once it reports readiness.
     */
    private final SdkCubeDatabase cubeRegistry;
    /**
     * Set only when the statistics cube is ready and settings are visible; while null, buckets go
     * into the cube but no events are sent.
     */
    private CubeDataManager statisticsStore;

    /**
     * A new thread is created on every onEnable that finds the provider stopped; it is quit in
     * stopProvider, or at once when the provider stays disabled.
     */
    private VolumeHandlerThread handlerThread;
    /**
     * Replaced on each onEnable; clear and stopProvider resolve per-SIM trigger data through it.
     */
    TriggerManager triggerManager;

    /**
     * Runs on handlerThread's looper, so every trigger task posted to it runs serially on that
     * thread.
     */
    private ApplicationVolumeActionHandler actionHandler;

    //Converters
    private final ChangedEventMapper changeMapper;
    /**
     * Turns a changed event into the insertion model the statistics store accepts.
     */
    private final VolumeEventConverter statisticsMapper;
    /**
     * Asked in onEnable for a usage source; a null source keeps the provider from starting.
     */
    private final UsageSourceProvider usageSourceProvider;
    /**
     * SIMs the triggers run for; filled in onEnable and cleared in stopProvider, but only while
     * settings are enabled and the thread is alive.
     */
    private final List<SimIdentifier> simIdentifiers = new ArrayList<>();

    public ApplicationVolumeProvider(Context context, FlagsSettings settings, ConfigurationManager configurationManager, PermissionChecker permissionChecker, KpiProviderService.SnapshotListener snapshotListener, KpiProviderService kpiProvider, LocationClient locationClient, Looper looper) {
        super(context, settings, configurationManager, permissionChecker, kpiProvider, locationClient, looper, snapshotListener, 2);

        this.kpiProvider = kpiProvider;
        this.simProvider = new Android10SimProvider(context, new AnonymousFilterSet(false, Collections.emptyList()));

        //Database
        this.cubeRegistry = EqualDatabaseManager.getInstance().getSdkCubeDatabase();
        // Registered in the constructor so onCubesReady can set cubeStore before onEnable runs;
        // onEnable registers again.
        this.cubeRegistry.addListener(this);

        //Converters
        this.changeMapper = new ChangedEventMapper(new SubscriptionIdResolver(context));
        this.statisticsMapper = new VolumeEventConverter();
        this.usageSourceProvider = new UsageSourceProvider(context);
    }

    /**
     * The only event this provider emits is EVENT_APP_VOLUME.
     */
    @Override
    public HashSet<EQKpiEvents> getEvents() {
        return new HashSet<EQKpiEvents>() {{
            add(EQKpiEvents.EVENT_APP_VOLUME);
        }};
    }

    /**
     * With permissions the provider is enabled, otherwise stopped; both paths check isStarted, so
     * repeated calls do no harm.
     */
    @Override
    public void onStart() {
        LogUtil.info(TAG, "alertPermissionsChange()");
        if (helper.hasPermissions()) {
            onEnable();
        } else {
            stopProvider();
        }
    }

    /**
     * Synchronized with stopProvider and onNewDataCollected; does nothing while already started.
     */
    @Override
    public synchronized void onEnable() {
        if (!isStarted()) {
            this.cubeRegistry.addListener(this);
            this.handlerThread = new VolumeHandlerThread();
            // The thread must run before getLooper below, which gives a looper only for a started
            // HandlerThread.
            this.handlerThread.start();

            //Callback for trigger
            final SnapshotFileHolder fileHolder = new SnapshotFileHolder(getContext().getFilesDir());
            // The provider passes itself as the callback the handler reports to.
            actionHandler = new ApplicationVolumeActionHandler(
                    handlerThread.getLooper(),
                    getContext(),
                    fileHolder,
                    getSettings().isStrict(),
                    ApplicationVolumeProvider.this);

            // May be null, which decides both the roaming trigger and whether the provider starts.
            UsageSource usageSource = usageSourceProvider.getUsageSource();

            // Arguments in order: strict mode enables the bearer trigger, usage access is given as
            // true, roaming only applies with a usage source below API 24, and the settings level
            // becomes the data mode.
            TriggerFactory triggerFactory = new VolumeTriggerFactory(
                    getContext(),
                    kpiProvider,
                    getSettings().isStrict(),
                    true,
                    usageSource != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N,
                    getSettings().getLevel(),
                    simProvider);

            // Resolved once per start; clear falls back to a fresh lookup when this list is empty.
            simIdentifiers.addAll(getSimIdentifiers());

            this.triggerManager = new TriggerManager(triggerFactory,
                    new TriggerDataMapFactory().createTriggerDataMap(getContext(), kpiProvider, simProvider),
                    simProvider,
                    simIdentifiers,
                    actionHandler);

            // Without a usage source, or when disabled, the thread is quit and started stays
            // false. A later onEnable will then create another thread.
            if (getSettings().isEnabled() && usageSource != null) {
                // Each SIM gets its opening task queued before the triggers start firing.
                for (SimIdentifier identifier : simIdentifiers) {
                    actionHandler.post(new Trigger100Task(actionHandler, triggerManager.resolveTriggerData(identifier)));
                }
                this.triggerManager.startTriggers();
                started.set(true);
                LogUtil.info(TAG, "Service is started");
            } else {
                // Leaves started false, so triggerManager and actionHandler stay built but inert.
                this.handlerThread.quitSafely();
                LogUtil.info(TAG, "Service is disabled");
            }
        }

    }

    /**
     * Only acts when started; order matters, because the closing tasks must be queued before the
     * thread is told to quit.
     */
    @Override
    public synchronized void stopProvider() {
        if (isStarted()) {
            LogUtil.verbose(TAG, "stopProvider()");
            // Local copy so the checks and the quit below all act on the same thread object.
            HandlerThread thread = this.handlerThread;
            if (getSettings().isEnabled()) {
                if (triggerManager != null) {
                    triggerManager.stopTriggers();
                }
                if (thread != null && thread.isAlive()) {
                    //If there is a settings, we can close pending sessions for each SIM
                    if (actionHandler != null) {
                        for (SimIdentifier identifier : simIdentifiers) {
                            // quitSafely below still delivers messages already due, so these
                            // closing tasks run before the looper ends.
                            actionHandler.post(new Trigger1000Task(actionHandler, triggerManager.resolveTriggerData(identifier)));
                        }
                    }
                    // Cleared so the next onEnable does not append to the old SIM list.
                    simIdentifiers.clear();
                }
            }

            if (thread != null && thread.isAlive()) {
                thread.quitSafely();
                // Dropping the cube makes onNewDataCollected a no-op until onCubesReady sets it
                // again.
                this.cubeStore = null;
            }
            this.started.set(false);

        }
    }

    /**
     * Only logs; collection errors do not stop the provider.
     */
    public void onCollectError(Exception pE, String pMessage) {
        LogUtil.warning(TAG, "Error happens during collect: " + pMessage + "(" + pE + ")");
    }

    /**
     * Notify that we have a set of input buckets. The buckets are inserted in the cube and, when the statistics
     * store is available, every bucket that is not a duration is converted and sent as an application volume event.
     */
    public synchronized boolean onNewDataCollected(ArrayList<InputVolumeBucket> bucketList) {

        LogUtil.verbose(TAG, "onNewDataCollected()");
        // Stays false when the cube is not ready yet, so the caller sees the data as not stored.
        boolean success = false;

        if (cubeStore != null) {
            LogUtil.debug(TAG, "Insert new buckets: " + bucketList);
            // Every bucket, "DURATION" ones included, goes into the cube; the insert result
            // becomes the return value.
            success = cubeStore.insertAll(bucketList, "DATE");

            //Potentially store data here
            if (statisticsStore != null) {
                ArrayList<CubeInsertionModel> volumeBuckets = new ArrayList<>();
                for (InputVolumeBucket externalBucket : bucketList) {
                    // Buckets named "DURATION" are kept out of the statistics store and send no
                    // event.
                    if (!"DURATION".equals(externalBucket.getAppName())) {
                        EQVolumePerApplicationChanged snapshotBucket = changeMapper.toChangedEvent(externalBucket);
                        volumeBuckets.add(statisticsMapper.convertEvent(snapshotBucket));
                        // Each event is stamped with the current wall-clock time rather than a
                        // time taken from the bucket.
                        sendEventWithSnapshot(EQKpiEvents.EVENT_APP_VOLUME, snapshotBucket, System.currentTimeMillis(), new EQSnapshotKpi());
                    }
                }
                // Added in one batch after the loop, even when every bucket was skipped.
                statisticsStore.addBuckets(volumeBuckets);

            }
        }
        return success;

    }

    /**
     * All or nothing, and never empty: if any SIM has no phone number the whole list is dropped.
     * Example: SIMs A and B where B's number is null give [SimIdentifier.empty]; no SIMs also give
     * [SimIdentifier.empty].
     */
    protected List<SimIdentifier> getSimIdentifiers() {
        final List<SimIdentifier> tmpList = new ArrayList<>(this.simProvider.getSimIdentifiers());

        boolean hasMsisdn = true;
        for (SimIdentifier identifier : tmpList) {
            if (this.simProvider.getPhoneNumber(identifier).getValue() == null) {
                hasMsisdn = false;
                break;
            }
        }
        if (!hasMsisdn) {
            tmpList.clear();
        }

        if (tmpList.isEmpty()) {
            tmpList.add(SimIdentifier.empty);
        }

        return tmpList;
    }

    /**
     * Synchronous flush: for each SIM it posts a TriggerDoneTask and blocks on a one-count latch
     * before moving to the next SIM. Called on the handler thread itself, it would wait on a task
     * that cannot run.
     */
    @Override
    public void clear() {
        LogUtil.verbose(TAG, "update volume information");
        TriggerManager triggerManager = this.triggerManager;

        if (triggerManager != null) {

            // After stopProvider has cleared simIdentifiers, the SIMs are looked up again instead.
            final List<SimIdentifier> identifiers = simIdentifiers.isEmpty() ? getSimIdentifiers() : simIdentifiers;
            final ApplicationVolumeActionHandler actionHandler = this.actionHandler;
            if (actionHandler != null) {
                LogUtil.verbose(TAG, "sim identifier: " + identifiers);
                for (SimIdentifier identifier : identifiers) {
                    TriggerData triggerData = triggerManager.resolveTriggerData(identifier);

                    LogUtil.debug(TAG, "update value sync");
                    final CountDownLatch latch = new CountDownLatch(1);
                    final LatchDoneCallback callback = new LatchDoneCallback(latch);

                    boolean msg = actionHandler.post(new TriggerDoneTask(actionHandler, triggerData, callback));

                    // post returns false when the looper is quitting or gone; counting down here
                    // keeps await from blocking forever.
                    if (!msg) {
                        LogUtil.warning(TAG, new StringBuilder().append("Message could not have been delivered, release the lock, is thread alive? ").append(actionHandler.getLooper().getThread().isAlive()).toString());
                        //Message cannot be delivered, no wait
                        callback.latch.countDown();
                    }
                    try {
                        // An interrupt ends the wait for this SIM and the loop goes on to the next
                        // one.
                        latch.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

        }
    }

    @Override
    public ArrayList<ApplicationVolumeBucket> getInRange(long from, long to) {

        // Dates in the log are formatted with the French locale.
        LogUtil.info(TAG, new StringBuilder().append("Select bucket from application volume between ").append(DateFormatter.formatDate(from, Locale.FRENCH)).append(" and ").append(DateFormatter.formatDate(to, Locale.FRENCH)).toString());
        // Local copy, as stopProvider may set the field to null while this runs; an empty list is
        // returned until the cube is ready.
        ApplicationVolumeCube cubeStore = this.cubeStore;
        if (cubeStore == null) {
            return new ArrayList<>(0);
        } else {
            return cubeStore.createReader().queryVolumes(from, to);
        }
    }

    /**
     * Fetches the volume cube only once, then listens on the general cube database for the
     * statistics cube; a NotInitializedException is logged and cubeStore stays null.
     */
    @Override
    public void onCubesReady() {
        try {
            if (this.cubeStore == null) {
                this.cubeStore = cubeRegistry.getCube(ApplicationVolumeCube.class);

                // This is the general cube database, not the SDK one held in cubeRegistry.
                final SdkCubeDatabase cubeDatabase = EqualDatabaseManager.getInstance().getCubeDatabase();
                cubeDatabase.addListener(new CubeProviderListener() {
                    @Override
                    public void onDatabaseReady(SQLiteDatabase pDatabase) {
                        //unused
                    }

                    @Override
                    public void onCubesReady() {
                        try {
                            ApplicationStatisticsCubeUserInterface statisticsCube = cubeDatabase.getCube(ApplicationStatisticsCubeUserInterface.class);
                            // With settings not visible, statisticsStore stays null and no volume
                            // events are sent.
                            if (getSettings().isVisible()) {
                                statisticsStore = new CubeDataManager(statisticsCube);
                            }
                        } catch (NotInitializedException e) {
                            LogUtil.error(TAG, e + " " + e.getMessage());
                        }
                    }
                });
            }
        } catch (NotInitializedException e) {
            LogUtil.error(TAG, e + " " + e.getMessage());
        }
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase pDatabase) {
        //unused
    }

    /**
     * Deletes every stored bucket; does nothing when the cube is not ready.
     */
    @Override
    public void reset() {
        ApplicationVolumeCube cubeStore = this.cubeStore;
        if (cubeStore != null) {
            cubeStore.deleteAll();
        }
    }

    /**
     * Gives the worker thread a fixed name so it can be spotted in thread dumps.
     */
    private static class VolumeHandlerThread extends HandlerThread {

        VolumeHandlerThread() {
            super(THREAD_NAME);
        }
    }
}
