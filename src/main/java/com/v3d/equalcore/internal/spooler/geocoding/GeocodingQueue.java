/*
 * Queues KPIs whose GPS position still needs an address and runs one reverse-geocoding task per
 * KPI on a TaskExecutor. addTask marks a KPI pending and, unless a task for it is already running,
 * marks it in progress and submits a GeocodingTask. The task's callbacks update both lists under
 * the queue's lock. A success clears both marks and forwards the KPI to the outer listener. A
 * failed lookup keeps it pending and saves a follow-up tracker, while an executor error only frees
 * it.
 */
package com.v3d.equalcore.internal.spooler.geocoding;

import android.content.Context;
import android.location.Geocoder;

import com.j256.ormlite.dao.Dao;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingFileUtils;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPojoAdapterFactory;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.settings.RoamingSettings;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;
import com.v3d.postprocessingkpi.proto.model.ReverseGeocodingConfiguration;

import fr.v3d.model.proto.Int32Value;

import k.e.b.a.log.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

public class GeocodingQueue {

    private static final String TAG_POST_PROCESSING = "V3D-EQ-GEOCODING";

    /**
     * KPIs waiting for geocoding; entries are removed only on success, so failed KPIs stay here.
     */
    private final ArrayList<EQKpiInterface> pendingKpis = new ArrayList<>();
    /**
     * KPIs with a submitted task; membership blocks a second task for the same KPI, and every
     * outcome callback removes it again.
     */
    private final ArrayList<EQKpiInterface> inProgressKpis = new ArrayList<>();
    private final Context context;
    private final RoamingSettings roamingSettings;
    private final Geocoder geocoder;
    private final KpiProviderService provider;
    private final ManagerRegistry managerRegistry;
    private final TaskExecutor executor;
    private final KpiPostProcessorEngine postProcessor;
    private final GeocodingListener listener;
    /**
     * Ten days in milliseconds: 10*24*60*60*1000 = 864,000,000, which still fits in an int before
     * widening to long; it sets the tracker expiration.
     */
    private long followUpDelayMs = 10 * 24 * 60 * 60 * 1000;

    public GeocodingQueue(Context context,
                          TaskExecutor executor,
                          ManagerRegistry managerRegistry,
                          KpiProviderService provider,
                          RoamingSettings policy,
                          GeocodingListener listener,
                          KpiPostProcessorEngine postProcessor) {
        this.context = context;
        this.executor = executor;
        this.managerRegistry = managerRegistry;
        this.provider = provider;
        geocoder = new Geocoder(context, Locale.getDefault());
        roamingSettings = policy;
        this.listener = listener;
        this.postProcessor = postProcessor;
    }

    /**
     * Synchronized; the callbacks below also take this lock when they modify both lists from the
     * executor thread.
     */
    public synchronized void addTask(final EQKpiBase kpi) {
        if (!pendingKpis.contains(kpi)) {
            pendingKpis.add(kpi);
        }
        if (!inProgressKpis.contains(kpi)) {
            LogUtil.info(TAG_POST_PROCESSING, "addGeocodingTask");

            // New task in the queue
            AddressResolver resolver = new AddressResolver(geocoder);
            // Inside onKpiReady the parameter shadows the outer kpi, while onKpiFailed and onError
            // have no parameter and use the kpi passed to addTask.
            GeocodingTask task = new GeocodingTask(resolver, kpi, new GeocodingListener() {
                @Override
                public void onKpiReady(EQKpiBase kpi) {
                    LogUtil.verbose(TAG_POST_PROCESSING, "Remove KPI from task");
                    synchronized (GeocodingQueue.this) {
                        inProgressKpis.remove(kpi);
                        pendingKpis.remove(kpi);
                    }
                    kpi.setSent(true);
                    listener.onKpiReady(kpi);
                }

                @Override
                public void onKpiFailed() {
                    LogUtil.info(TAG_POST_PROCESSING, "Failed ! Let the KPI in the queue");
                    // buildTracker returns null when the KPI cannot be converted, and then no
                    // follow-up is saved.
                    PostProcessingTracker tracker = buildTracker(GeocodingQueue.this, kpi);
                    if (tracker != null) {
                        KpiPostProcessingTrackerFile trackerFile = new KpiPostProcessingTrackerFile(
                                new KpiPostProcessingFileUtils(context)
                                        .getPostProcessingFileForName(kpi.getServiceName() + "_"
                                                + System.currentTimeMillis()),
                                tracker);
                        postProcessor.saveFollowUp(trackerFile);
                    }
                    // Only the in-progress mark is cleared, so the KPI stays pending and a later
                    // addTask can submit it again.
                    synchronized (GeocodingQueue.this) {
                        inProgressKpis.remove(kpi);
                    }
                    listener.onKpiFailed();
                }
            });

            // Added before execute so the entry exists when a callback removes it, whether the
            // task runs inline (the lock is reentrant) or on another thread that waits for addTask
            // to release the lock.
            inProgressKpis.add(kpi);
            // Covers failures reported by the executor; it frees the KPI like onKpiFailed but
            // saves no follow-up tracker.
            executor.execute(task, new TaskExecutor.ErrorCallback() {
                @Override
                public void onError(Exception e) {
                    LogUtil.warning(TAG_POST_PROCESSING, "Failed ! Let the KPI in the queue : %" + e.getMessage());
                    synchronized (GeocodingQueue.this) {
                        inProgressKpis.remove(kpi);
                    }
                    listener.onKpiFailed();
                }
            });
        } else {
            LogUtil.info(TAG_POST_PROCESSING, "KPI is already in the queue");
        }
    }

    /**
     * Builds a follow-up record with the KPI's storage id, the KPI converted to its proto form,
     * and a retry budget: retry 0, at most 5 retries, expiring followUpDelayMs from now. It
     * returns null if the KPI cannot be converted.
     */
    static PostProcessingTracker buildTracker(GeocodingQueue geocodingQueue, EQKpiBase kpiBase) {
        PostProcessingTracker tracker = null;
        try {
            PostProcessingTracker.Builder builderTracker = new PostProcessingTracker.Builder();
            builderTracker.storage_id = new Int32Value.Builder()
                    .value(kpiBase.getId())
                    .build();
            builderTracker.kpi = KpiPojoAdapterFactory.getInstance().generatePojoFromKpi(kpiBase);
            final ReverseGeocodingConfiguration.Builder builderConfiguration = new ReverseGeocodingConfiguration.Builder();
            builderConfiguration.retry = 0;
            builderConfiguration.max_retries = 5;
            builderConfiguration.expiration_date = System.currentTimeMillis() + geocodingQueue.followUpDelayMs;
            builderTracker.reverse_geocoding_configuration = builderConfiguration.build();
            tracker = builderTracker.build();
        } catch (KpiPojoAdapterFactory.PojoAdapterException e) {
            LogUtil.warning(TAG_POST_PROCESSING, e.getMessage());
        }
        return tracker;
    }

    /**
     * Returns true only when roaming settings are enabled and checkNetworkModes throws neither the
     * Wi-Fi mode nor the roaming mode exception; disabled settings give false without any check.
     */
    public boolean tryDispatch() {
        // Check roaming mode (if roaming is allowed or not) here
        try {
            if (roamingSettings.isEnabled()) {
                EQManagerUtils.checkNetworkModes(context, provider, roamingSettings.isActive(), roamingSettings.getMode());
                return true;
            }
        } catch (EQManagerUtils.WiFiModeEnabledException | EQManagerUtils.RoamingModeEnabledException ignored) {
            // dispatch not allowed in the current mode
        }
        return false;
    }

    /**
     * Collects, for each service the loop visits, every stored KPI whose kpibase_sent column is
     * false, and appends them to the pending list.
     */
    public void loadUnsent() {
        managerRegistry.getResultsManager();
        ArrayList<EQKpiInterface> unsentKpis = new ArrayList<>();
        EQService[] services = EQService.values();
        // Query the unsent KPI of each service
        for (int i = 0; i < 27; i++) {
            Class serviceObject = EQServiceFactory.getServiceInternal(services[i]).getServiceObject();
            // Services without a storage class are skipped, and an SQLException on one service is
            // logged without stopping the others.
            if (serviceObject != null) {
                try {
                    Dao<EQKpiInterface, Integer> dao = EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase()
                            .obtainDao(serviceObject);
                    if (dao != null) {
                        unsentKpis.addAll(dao.queryBuilder().where().eq("kpibase_sent", Boolean.FALSE).query());
                    }
                } catch (SQLException e) {
                    LogUtil.warning("V3D-EQ-DB", e.toString());
                }
            }
        }
        pendingKpis.addAll(unsentKpis);
    }
}
