package com.v3d.equalcore.internal.services.application.statistics;

import android.content.Context;

import com.v3d.equalcore.internal.api.EqListenerMarker;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.base.EQApplicationStatisticsKpi;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.SnapshotHistory;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.services.application.statistics.cube.ApplicationStatisticsCube;
import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsDatabase;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionConverter;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;
import com.v3d.equalcore.internal.services.application.statistics.filter.AppStatisticsFilter;
import com.v3d.equalcore.internal.services.application.statistics.kpi.ApplicationStatisticsReporter;
import com.v3d.equalcore.internal.services.application.statistics.kpi.SimInfoResolver;
import com.v3d.equalcore.internal.trigger.settings.scan.ScanRequest;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The application statistics service. Starting it opens the collection window (START); the
 * scheduled statistics tasks then refresh the volume and usage providers and report their buckets.
 * Stopping it closes the window (STOP): the buckets collected since the last report are put in the
 * application statistics cube and reported as KPIs, then the providers and the cube are cleared.
 */
public class ApplicationStatisticsManager extends BaseManager<ScanRequest> implements EqListenerMarker,
        BucketsListener, CubeProvider.CubeProviderListener {

    private static final String TAG = "V3D-APP-STATS";

    private final KpiProviderService providers;
    private final ApplicationStatisticsActionExecutor actionExecutor;
    private final CubeInsertionConverter bucketMapper = new CubeInsertionConverter();
    private final ApplicationStatisticsReporter kpiGenerator;
    private final SdkCubeDatabase cubeRegistry;
    private ApplicationStatisticsCube cube;

    /**
     * @param context      the context
     * @param config       the application statistics configuration
     * @param providers    the KPI provider service, which holds the volume and usage providers
     * @param simProvider  the SIM information, used for the SIM part of the KPIs
     * @param taskExecutor the executor of the application statistics actions
     */
    public ApplicationStatisticsManager(Context context, ScanRequest config, KpiProviderService providers,
                                        SimInfoManager simProvider, TaskExecutor taskExecutor) {
        super(context, config);
        this.providers = providers;
        this.actionExecutor = new ApplicationStatisticsActionExecutor(context, taskExecutor, config, providers, this);

        // Same store, filter and aggregation as the statistics tasks.
        ApplicationStatisticsDatabase db = new ApplicationStatisticsDatabase(context, "SDKCubeDatabase.db", 410,
                "ApplicationStatisticsCube");
        AppStatisticsFilter filter = new AppStatisticsFilter(config.getDelaySeconds(), config.getTimeoutSeconds(),
                config.getLimit(), config.getWindowSeconds() * 1000, config.getTags());
        this.kpiGenerator = new ApplicationStatisticsReporter(db, filter, new SimInfoResolver(providers, simProvider),
                new CubeAggregator(config.getIntervalSeconds()));

        this.cubeRegistry = EqualDatabaseManager.getInstance().getSdkCubeDatabase();
        this.cubeRegistry.addListener(this);
    }

    @Override
    public String getName() {
        return "APPLICATIONS_STATISTICS";
    }

    @Override
    protected void start() {
        LogUtil.verbose(TAG, "start application statistics");
        actionExecutor.execute(ApplicationStatisticsActionExecutor.Action.START, null);
    }

    @Override
    protected void stop(EQKpiEvents quitEvent) {
        LogUtil.verbose(TAG, "stop application statistics (" + quitEvent + ")");
        actionExecutor.execute(ApplicationStatisticsActionExecutor.Action.STOP, null);
    }

    /**
     * Puts the buckets in the cube, reports the cube as KPIs and clears it.
     */
    @Override
    public void onBuckets(ArrayList<SnapshotHistory.TimeBounded> buckets) {
        ApplicationStatisticsCube cube = this.cube;
        if (cube == null) {
            LogUtil.warning(TAG, "ApplicationStatisticsCube is null !");
            return;
        }
        for (SnapshotHistory.TimeBounded bucket : buckets) {
            CubeInsertionModel model = bucketMapper.convert(bucket);
            if (model != null) {
                cube.dispatch(true, model, "DATE", null);
            }
        }
        for (EQApplicationStatisticsKpi kpi : kpiGenerator.buildKpis(providers.fillKpi(new EQBatteryKpiPart()), getConfig().getPriority())) {
            KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi), providers.getConfigStore());
        }
        cube.clear();
    }

    @Override
    public void onCubesReady() {
        try {
            cube = cubeRegistry.getCube(ApplicationStatisticsCube.class);
        } catch (NotInitializedException e) {
            LogUtil.warning(TAG, e.getMessage());
        }
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase database) {
        // no-op
    }
}
