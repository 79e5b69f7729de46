package com.v3d.equalcore.internal.database;

import android.content.Context;

import com.v3d.equalcore.internal.alerting.cube.volume.AlertingCubeDatabase;
import com.v3d.equalcore.internal.alerting.engine.database.AlertDatabase;
import com.v3d.equalcore.internal.database.access.DatabaseManager;
import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;

import java.util.Arrays;

/**
 * Holds the SDK's databases once the kernel has started: the KPI, task, technical and message
 * stores, the cube database behind the user interface results, the cube database of the
 * SDK's own aggregates, and the alerting cubes and alert store.
 */
public final class EqualDatabaseManager {

    /** Cubes of the user interface results. */
    private static final String[] UI_CUBES = {
            "com.v3d.equalcore.internal.cube.voice.VoiceCubeTable",
            "com.v3d.equalcore.internal.database.cube.coverage.CoverageDatabase",
            "com.v3d.equalcore.internal.cube.techno.TechnoCubeTable",
            "com.v3d.equalcore.internal.database.cube.dataperformance.DataPerformanceDatabase",
            "com.v3d.equalcore.internal.database.cubes.ui.cellularnetwork.CellularNetworkCube",
            "com.v3d.equalcore.internal.battery.cube.BatteryCube",
            "com.v3d.equalcore.internal.handsfreedetection.cube.aggregator.HandsFreeCube",
            "com.v3d.equalcore.internal.services.application.statistics.cube.ApplicationStatisticsCubeUserInterface",
    };

    /** Cubes of the SDK's own aggregates (the alert cubes are in the alerting cube database). */
    private static final String[] SDK_CUBES = {
            "com.v3d.equalcore.internal.handsfreedetection.cube.HandsFreeDetectionCube",
            "com.v3d.equalcore.internal.timebasedmonitoring.rat.store.RatStore",
            "com.v3d.equalcore.internal.timebasedmonitoring.dat.cube.DatTable",
            "com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.cube.PscCountTable",
            "com.v3d.equalcore.internal.provider.impl.applications.volume.cube.ApplicationVolumeCube",
            "com.v3d.equalcore.internal.services.application.statistics.cube.ApplicationStatisticsCube",
            "com.v3d.equalcore.internal.services.usermetrics.cubes.bearer.BestCustomerBearerMetricCube",
    };

    private static EqualDatabaseManager instance;

    private final DatabaseManager eventStore;
    private final SdkCubeDatabase cubeDatabase;
    private final SdkCubeDatabase sdkCubeDatabase;
    private final AlertingCubeDatabase alertingCubeDatabase;
    private final AlertDatabase alertDatabase;

    private EqualDatabaseManager(Context context) {
        eventStore = new DatabaseManager(context);
        cubeDatabase = new SdkCubeDatabase(context, "CubeDatabase.db", 15, Arrays.asList(UI_CUBES));
        sdkCubeDatabase = new SdkCubeDatabase(context, "SDKCubeDatabase.db", 410, Arrays.asList(SDK_CUBES));
        alertingCubeDatabase = new AlertingCubeDatabase(context, null);
        alertDatabase = new AlertDatabase(context);
    }

    /**
     * Opens the databases, once; to be called from a thread with a looper.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new EqualDatabaseManager(context);
        }
    }

    /**
     * @return the databases
     * @throws IllegalStateException before {@link #initialize(Context)}
     */
    public static synchronized EqualDatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("EqualDatabaseManager is not initialized");
        }
        return instance;
    }

    /**
     * @return the KPI, task, technical and message stores
     */
    public DatabaseManager getEventStore() {
        return eventStore;
    }

    /**
     * @return the cube database of the user interface results
     */
    public SdkCubeDatabase getCubeDatabase() {
        return cubeDatabase;
    }

    /**
     * @return the cube database of the SDK's own aggregates
     */
    public SdkCubeDatabase getSdkCubeDatabase() {
        return sdkCubeDatabase;
    }

    /**
     * @return the cube database of the alerts (application volume, battery and voice cubes)
     */
    public AlertingCubeDatabase getAlertingCubeDatabase() {
        return alertingCubeDatabase;
    }

    /**
     * @return the store of the alerting rules
     */
    public AlertDatabase getAlertDatabase() {
        return alertDatabase;
    }
}
