/*
 * Base for the application statistics tasks: it wires a cube database listener, an action executor
 * and a KPI reporter, then turns each batch of snapshot buckets into cube rows and posted KPI
 * envelopes. The cube arrives later through onCubesReady, so until then onBuckets only logs a
 * warning. A batch is handled in a fixed order: every bucket is converted and dispatched into the
 * cube, KPIs are built with a battery part and the configured priority, each KPI is posted as an
 * envelope, and the cube is cleared last. Subclasses run their own action through actionExecutor.
 */
package com.v3d.equalcore.internal.services.application.statistics.task;

import android.content.Context;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.base.EQApplicationStatisticsKpi;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.SnapshotHistory;
import com.v3d.equalcore.internal.services.application.statistics.ApplicationStatisticsActionExecutor;
import com.v3d.equalcore.internal.services.application.statistics.BucketsListener;
import com.v3d.equalcore.internal.services.application.statistics.filter.AppStatisticsFilter;
import com.v3d.equalcore.internal.services.application.statistics.CubeAggregator;
import com.v3d.equalcore.internal.services.application.statistics.cube.ApplicationStatisticsCube;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionConverter;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;
import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsDatabase;
import com.v3d.equalcore.internal.services.application.statistics.kpi.ApplicationStatisticsReporter;
import com.v3d.equalcore.internal.services.application.statistics.kpi.SimInfoResolver;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import com.v3d.equalcore.internal.trigger.settings.scan.ScanRequest;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteDatabase;

public abstract class BaseStatisticsTask implements
        ExecutableTask,
        BucketsListener,
        CubeProvider.CubeProviderListener {

    /**
     * Builds the application statistics KPIs from the statistics database, filter, SIM resolver
     * and aggregator set up in the constructor.
     */
    private final ApplicationStatisticsReporter kpiGenerator;

    /**
     * Turns each snapshot bucket into a cube insertion model; onBuckets treats a null result as an
     * unknown bucket.
     */
    private CubeInsertionConverter bucketMapper;

    /**
     * Package-visible so subclasses can submit their action through it; it is given this task as
     * its last argument.
     */
    final ApplicationStatisticsActionExecutor actionExecutor;

    protected final ScanRequest config;

    protected final KpiProviderService providers;

    /**
     * Stays null until onCubesReady succeeds, and onBuckets checks it before touching the cube.
     */
    protected ApplicationStatisticsCube cube;

    protected final SdkCubeDatabase cubeDatabase;

    /**
     * Base application statistics task.
     *
     * @param context of the service.
     * @param taskExecutor to execute task.
     * @param config used to run the stats collector.
     * @param providers the KPI provider service.
     * @param cubeDatabase used to get the cubes
     */
    BaseStatisticsTask(Context context,
                       TaskExecutor taskExecutor,
                       ScanRequest config,
                       KpiProviderService providers,
                       SdkCubeDatabase cubeDatabase,
                       AnonymousFilterSet anonymousFilterSet) {
        this.config = config;
        this.providers = providers;
        this.cubeDatabase = cubeDatabase;
        // Registering here lets the cube database call onCubesReady later, which is the only place
        // in this class that assigns cube.
        cubeDatabase.addListener(this);

        // Add the external actions
        this.actionExecutor = new ApplicationStatisticsActionExecutor(context,
                taskExecutor,
                config,
                providers,
                this);

        this.bucketMapper = new CubeInsertionConverter();

        // Opens the statistics database that the reporter reads from, with its file name, version
        // and table name fixed here.
        final ApplicationStatisticsDatabase db = new ApplicationStatisticsDatabase(context,
                "SDKCubeDatabase.db",
                410,
                "ApplicationStatisticsCube");

        // Create the main KPI generator
        final AppStatisticsFilter filter = new AppStatisticsFilter(config.getDelaySeconds(),
                config.getTimeoutSeconds(),
                config.getLimit(),
                config.getWindowSeconds() * 1000,
                config.getTags());

        final SimInfoManager simInfoManager = new SimInfoManager(context, anonymousFilterSet);
        final SimInfoResolver simInfoResolver = new SimInfoResolver(providers, simInfoManager);

        final CubeAggregator aggregator = new CubeAggregator(config.getIntervalSeconds());
        config.getIntervalSeconds();
        this.kpiGenerator = new ApplicationStatisticsReporter(db,
                filter,
                simInfoResolver,
                aggregator);
    }

    /**
     * Runs once for each batch of collected buckets. An empty batch still builds and posts KPIs
     * and clears the cube, while a null cube drops the whole batch with only a warning.
     */
    @Override
    public void onBuckets(ArrayList<SnapshotHistory.TimeBounded> buckets) {
        LogUtil.verbose("V3D-APP-STATS", "On receive new data collected (Buckets number: " + buckets.size() + ")");

        if (cube != null) {
            // Insert all received buckets
            for(SnapshotHistory.TimeBounded bucket : buckets){
                // A null model means the converter did not recognise the bucket type; it is logged
                // and the loop goes on with the remaining buckets.
                CubeInsertionModel model = bucketMapper.convert(bucket);
                if(model != null){
                    LogUtil.debug("V3D-APP-STATS", "Insert a new model (" + model + ")");
                    if(cube != null){
                        cube.dispatch(true, model, "DATE", null);
                    }
                }else{
                    LogUtil.info("V3D-APP-STATS", "Try to insert an unknown bucket (" + bucket.getClass().getName() + ")");
                }
            }

            // Generate KPIs
            List<EQApplicationStatisticsKpi> kpis = kpiGenerator.buildKpis(providers.fillKpi(new EQBatteryKpiPart()), config.getPriority());

            // Post KPIs
            for(EQApplicationStatisticsKpi kpi : kpis){
                // Each KPI is wrapped in its own envelope and posted with the provider's config
                // store.
                KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi), providers.getConfigStore());
            }
            // Clearing runs only after every KPI of the batch has been built and posted, so the
            // next batch starts with a cleared cube.
            cube.clear();
        } else {
            LogUtil.warning("V3D-APP-STATS", "ApplicationStatisticsCube is null !");
        }
    }

    /**
     * If the cube is not initialised, the exception is only logged and cube keeps its previous
     * value, so later batches are dropped for as long as it stays null.
     */
    @Override
    public void onCubesReady() {
        try {
            cube = cubeDatabase.getCube(ApplicationStatisticsCube.class);
        } catch (NotInitializedException e) {
            LogUtil.warning("V3D-APP-STATS", e.getMessage());
        }
    }

    /**
     * Database readiness needs no action here, because the cube is fetched in onCubesReady.
     */
    @Override
    public void onDatabaseReady(SQLiteDatabase database) {
        // no-op
    }
}
