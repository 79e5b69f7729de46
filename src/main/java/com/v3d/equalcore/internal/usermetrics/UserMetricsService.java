/*
 * Runs user metric processors as a manager. start registers a listener on the SDK cube database.
 * Once the cubes are ready, the listener creates the bearer processor through
 * BearerProcessorFactory, stores it as the current processor, appends it to the processor list and
 * starts each non-null entry. If the cube database is not initialized, the service stops itself.
 * stop stops each listed processor. The current processor stays null until the cubes are ready.
 */
package com.v3d.equalcore.internal.usermetrics;

import android.content.Context;

import com.v3d.equalcore.internal.config.model.SwitchState;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.usermetrics.processing.MetricProcessor;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Service running the user metrics processors
 *
 */
public class UserMetricsService extends BaseManager<SwitchState> {

    /**
     * Passed to each processor the factory builds.
     */
    private final KpiProviderService kpiProvider;

    /**
     * List of used processors
     */
    private ArrayList<MetricProcessor> processors = new ArrayList<>();

    /**
     * Processor created once the database is ready
     */
    private MetricProcessor currentProcessor;

    /**
     * Default constructor
     *
     * @param ctx            the application context
     * @param configuration  state of the configuration for this service
     * @param kpiProvider    service for reference to the kpis provider
     */
    public UserMetricsService(Context ctx, SwitchState configuration, KpiProviderService kpiProvider) {
        super(ctx, configuration);
        this.kpiProvider = kpiProvider;
    }

    /**
     * Returns null until onCubesReady has run.
     */
    public MetricProcessor getCurrentProcessor() {
        return currentProcessor;
    }

    @Override
    protected void start() {
        // Processors are created only in the listener's onCubesReady below, not in start itself,
        // which only registers the listener.
        LogUtil.info("UserMetricsService", "starting : UserMetrics");

        //subscribe on the db ready listener
        CubeProvider.CubeProviderListener listener = new CubeProvider.CubeProviderListener() {
            @Override
            public void onDatabaseReady(SQLiteDatabase sqLiteDatabase) {
                //unused
            }

            @Override
            public void onCubesReady() {
                LogUtil.info("UserMetricsService", "DB ready : starting : UserMetrics");
                try {
                    //create processors
                    currentProcessor = new BearerProcessorFactory(EqualDatabaseManager.getInstance().getSdkCubeDatabase(), kpiProvider).createProcessor(0);
                    processors.add(currentProcessor);
                    //run all
                    for (MetricProcessor processor : processors) {
                        if (processor != null) {
                            processor.start();
                        }
                    }
                } catch (NotInitializedException e) {
                    LogUtil.error("UserMetricsService", "Failed to create processors, stop the service");
                    // Stopping here stops any processors that earlier onCubesReady calls added;
                    // the failed creation adds none.
                    stop(null);
                }
            }
        };

        //register the listener
        EqualDatabaseManager.getInstance().getSdkCubeDatabase().addListener(listener);
    }

    @Override
    protected void stop(EQKpiEvents kpiEvents) {
        //stop all processors
        LogUtil.info("UserMetricsService", "stopping : UserMetrics");
        // Only processors already added by onCubesReady are stopped; before then the list is empty
        // and this only logs.
        for (MetricProcessor processor : processors) {
            processor.stop();
        }
    }

    @Override
    public String getName() {
        return "UserMetrics";
    }
}
