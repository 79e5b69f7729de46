package com.v3d.equalcore.internal.database.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.dao.Dao;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.EQData;
import com.v3d.equalcore.external.manager.result.data.full.EQHttpData;
import com.v3d.equalcore.external.manager.result.data.full.EQScoringData;
import com.v3d.equalcore.external.manager.result.data.full.EQShooterData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmBatteryData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmRATData;
import com.v3d.equalcore.external.manager.result.data.full.EQVoiceData;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.api.ServiceSchedulerApi;
import com.v3d.equalcore.internal.alerting.engine.data.AlertEngine;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.database.cubes.ui.cellularnetwork.CellularNetworkCube;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.battery.cube.BatteryCube;
import com.v3d.equalcore.internal.database.cube.coverage.CoverageDatabase;
import com.v3d.equalcore.internal.database.cube.dataperformance.DataPerformanceDatabase;
import com.v3d.equalcore.internal.cube.techno.TechnoCubeTable;
import com.v3d.equalcore.internal.cube.voice.VoiceCubeTable;
import com.v3d.equalcore.internal.config.model.FlagState;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.exception.EQException;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQApplicationStatisticsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Manages stored KPI results: it notifies UI cubes and the alerting engine, persists results only
 * for service/mode pairs enabled in preferences, and purges old or disabled results when storage
 * limits are hit.
 */
public class ResultManager extends BaseManager<FlagState> implements ServiceSchedulerApi {

    /**
     * Shared Preferences
     */
    private final SharedPreferences preferences;

    /**
     * Broadcast sender
     */
    private final BroadcastSender broadcaster;

    /**
     * KPI provider service
     */
    private final KpiProviderService provider;

    private final CustomerConfiguration customerConfig;

    /**
     * Alerting engine
     */
    private final AlertEngine alertEngine;

    /**
     * Constructor
     *
     * @param context Application context
     * @param config  Current configuration
     */
    public ResultManager(Context context, FlagState config, BroadcastSender broadcaster,
                         KpiProviderService provider, CustomerConfiguration customerConfiguration,
                         AlertEngine alert) {
        super(context, config);

        LogUtil.info("V3D-EQ-DB", "Init result manager");

        // Get shared preferences
        preferences = getContext().getSharedPreferences("com.v3d.eqcore.PREF_SDK_RESULTS", Context.MODE_PRIVATE);

        this.broadcaster = broadcaster;
        this.provider = provider;

        this.customerConfig = customerConfiguration;

        // Alerting engine
        this.alertEngine = alert;
    }

    /**
     * Allows to clear the KPI of every service up to a given date
     *
     * @param date Up to this date
     */
    @Override
    public void setNextRunDate(Date date) {

        LogUtil.info("V3D-EQ-DB", "clears Results by date");

        // Every service is purged, including ones whose DAO lookup returns null, which are
        // skipped.
        for (EQService service : EQService.values()) {

            // From internal service factory
            Class kpi = EQServiceFactory.getServiceInternal(service).getServiceObject();
            LogUtil.info("V3D-EQ-DB", kpi.toString());

            try {

                //Retrieve DAO
                Dao<EQKpiInterface, Integer> dao = EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().obtainDao(kpi);

                if (dao != null) {
                    // Grab all items up to the date
                    List<EQKpiInterface> toDeletes = dao.queryBuilder().where()
                            .le("kpibase_session_id", date.getTime()).query();

                    // Delete all of them
                    int numItemDeleted = 0;
                    for (EQKpiInterface value : toDeletes) {
                        // Items are deleted one by one through the KPI store rather than in bulk,
                        // so any per-item handling the store does also runs.
                        numItemDeleted = numItemDeleted + EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().deleteKpi(value);
                    }

                    // Report
                    LogUtil.verbose("V3D-EQ-DB", numItemDeleted + "");
                }

            } catch (SQLException e) {
                // A failure for one service is logged and the loop moves on to the next service.
                LogUtil.warning("V3D-EQ-DB", e.toString());
            }
        }
    }

    /**
     * Allows to clear KPI of a given service, based on a specific mode and up to a given date
     *
     * @param mode    Mode to consider in query
     * @param service Service to consider in query
     * @param date    Up to this date
     */
    @Override
    public void scheduleService(EQServiceMode mode, EQService service, Date date) {

        LogUtil.info("V3D-EQ-DB", "clearsResult(" + mode + "," + service + "," + date + ")");

        try {

            // From internal service factory
            Class kpi = EQServiceFactory.getServiceInternal(service).getServiceObject();

            //Retrieve DAO
            Dao<EQKpiInterface, Integer> dao = EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().obtainDao(kpi);

            if (dao != null) {
                // Grab all items before the date
                List<EQKpiInterface> toDeletes = dao.queryBuilder().where().eq("kpibase_service_mode", mode).and()
                        .le("kpibase_session_id", date.getTime()).query();

                // Delete all of them
                int numItemDeleted = 0;
                for (EQKpiInterface value : toDeletes) {
                    numItemDeleted = numItemDeleted + EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().deleteKpi(value);
                }

                // Report
                LogUtil.verbose("V3D-EQ-DB", numItemDeleted + "");
            }

        } catch (SQLException e) {
            LogUtil.warning("V3D-EQ-DB", e.toString());
        }

    }

    /**
     * Save a KPI result into its internal store, if it is allowed, or remove it otherwise
     *
     * @param kpi Kpi coming from raw result
     * @throws EQTechnicalException Technical exception
     */
    public void persistKpi(EQKpiInterface kpi) throws EQTechnicalException {
        // Non-EQKpiBase objects, including null, are only logged and never stored.
        if (kpi instanceof EQKpiBase) {
            // Get service mode
            boolean isAllowed = isServiceActive(((EQKpiBase) kpi).getMode(), ((EQKpiBase) kpi).getService());

            LogUtil.debug("V3D-EQ-DB", "saveKpiResultToDataBase (" + kpi + ", " + isAllowed + ")");

            // Check kpi for disabled KPI
            if (isAllowed) {
                try {
                    // Keeps the SQLException handler valid for the store call
                    if (false) {
                        throw (SQLException) null;
                    }
                    // Save result
                    EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().updateKpi(kpi);
                } catch (SQLException ex) {
                    // Store failures surface as EQTechnicalException with code 7000.
                    throw new EQTechnicalException(7000, ex);
                }
            } else {
                try {
                    // Keeps the SQLException handler valid for the store call
                    if (false) {
                        throw (SQLException) null;
                    }
                    // Remove result if existing
                    EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().deleteKpi(kpi);
                } catch (SQLException ex) {
                    throw new EQTechnicalException(7000, ex);
                }
            }
        } else {
            LogUtil.info("V3D-EQ-DB", "KPI is null !!");
        }
    }

    /**
     * Notify the UI cubes and the alerting engine, then persist the KPI if its service is active
     *
     * @param kpi Kpi coming from raw result
     * @throws EQTechnicalException If the KPI cant be persisted
     */
    public void saveKpiResult(EQKpiInterface kpi) throws EQTechnicalException {
        if (kpi != null) {
            LogUtil.verbose("V3D-EQ-DB", "saveKpiResultToDataBase (" + kpi + ")");

            // Cubes and alerts are skipped entirely when the user interface cubes are disabled, but
            // persistence below still runs.
            if (customerConfig.isUserInterfaceCube()) {
                // This cast assumes every KPI passed in is also an EQData. A KPI that is not
                // throws ClassCastException.
                EQData data = (EQData) kpi;
                LogUtil.verbose("V3D-EQ-MANAGER", "notifyUserInterfaceCubes(" + data.getClass() + ")");
                try {
                    CubeProvider cubeProvider = EqualDatabaseManager.getInstance().getCubeDatabase();//Retrieve cube provider
                    // Notify voice cube
                    Cube voiceCube = cubeProvider.getCube(VoiceCubeTable.class);
                    if (data instanceof EQVoiceData) {
                        voiceCube.dispatch(false, data, "DATE", null);
                    }
                    // Notify coverage cube
                    Cube coverageCube = cubeProvider.getCube(CoverageDatabase.class);
                    if (data instanceof EQTbmRATData) {
                        // Coverage is recorded only for bearer data with a SIM present.
                        if (((EQTbmRATData) data).getService() == EQService.TBM_BEARER
                                &&
                                ((EQTbmRATData) data).getSim().getStatus() != EQSimStatus.ABSENT) {
                            coverageCube.dispatch(false, data, "DATE", null);
                        }
                    }

                    // Notify techno cube
                    cubeProvider.getCube(TechnoCubeTable.class).handleData(data);
                    cubeProvider.getCube(CellularNetworkCube.class).handleData(data);
                    // Notify data performance cube
                    Cube dataPerformanceCube = cubeProvider.getCube(DataPerformanceDatabase.class);
                    if (data instanceof EQHttpData || data instanceof EQShooterData || data instanceof EQScoringData) {
                        dataPerformanceCube.dispatch(false, data, "DATE", null);
                    }
                    // Notify battery cube
                    Cube batteryCube = cubeProvider.getCube(BatteryCube.class);
                    if (data instanceof EQTbmBatteryData) {
                        if (((EQTbmBatteryData) data).getService() == EQService.TBM_BATTERY
                                && ((EQTbmBatteryData) data).getService() == EQService.TBM_BATTERY) {
                            batteryCube.dispatch(false, data, "DATE", null);
                        }
                    }

                } catch (NotInitializedException ex) {
                    LogUtil.warning("V3D-EQ-MANAGER", ex.getMessage());
                }

                // Notify the alerting engine
                alertEngine.notifyObservers(kpi);

            }
            // Persist the KPI if its service is active
            checkAlert((EQKpiBase) kpi);

        } else {
            LogUtil.info("V3D-EQ-DB", "KPI is null !!");
        }
    }

    /**
     * Persist the KPI and check the storage limits, only if its service is active
     *
     * @param kpiEQ KPI objet containing latest data
     * @throws EQTechnicalException If the KPI cant be persisted
     */
    private void checkAlert(EQKpiBase kpiEQ) throws EQTechnicalException {
        LogUtil.verbose("V3D-EQ-MANAGER", "checkAlert(" + kpiEQ + ")");

        // Persist data only if service is active.
        if (isServiceActive(kpiEQ.getMode(), kpiEQ.getService())) {

            // Try to persist data
            persistResultToStorage(kpiEQ);

        }

    }

    /**
     * Store the incoming KPI and check the storage limits
     *
     * @param kpi KPI containing data
     * @throws EQTechnicalException If an exception is raised or the KPI cant be persisted
     */
    private void persistResultToStorage(EQKpiBase kpi) throws EQTechnicalException {

        boolean kpiSaved = false;

        try {
            // An id of 0 or less means the KPI has never been stored, so it is created. A positive
            // id is updated in place.
            if (kpi.getId() <= 0) {
                Dao<EQKpiInterface, Integer> dao = EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().obtainDao(kpi.getClass());
                dao.create(kpi);
            } else {
                EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().updateKpi(kpi);
            }
            kpiSaved = true;
        } catch (SQLException ignore) { // Nothing to do
        }

        if (!kpiSaved) {
            throw new EQTechnicalException(7000, new EQException("ERROR"));
        }

        //Check if any limit is reached
        checkStorageLimit();
    }

    /**
     * Check if the service has reach its storage limit
     */
    private void checkStorageLimit() {
        LogUtil.verbose("V3D-EQ-MANAGER", "checkStorageLimit()");
        //Check min size limit
        checkMinSizeStorageLimit();
        //Check min percent limit
        checkMinSizePercentLimit();
        //Check max time limit
        checkMaxTimeLimit();
        //Check no storage left
        checkNoStorageLeft();
    }

    /**
     * Check min size storage limit
     */
    private void checkMinSizeStorageLimit() {
        LogUtil.verbose("V3D-EQ-MANAGER", "checkMinSizeStorageLimit()");

        LogUtil.info("V3D-EQ-MANAGER", "[PARAMS] min storage:" + getServiceCount() + "Mb");
        LogUtil.info("V3D-EQ-MANAGER", "[DEVICE] min storage:" + EQManagerUtils.getInternalFreeSize() + "kb");
        // The setting is held in megabytes and the free size in kilobytes, hence the factor 1000.
        // For example, a value of 50 triggers when 50000 kb or less is free. The default of -1
        // disables the check.
        if ((getServiceCount() * 1000) >= EQManagerUtils.getInternalFreeSize() && getServiceCount() >= 0) {

            // Send Broadcast
            BundleBuilder extras = new BundleBuilder();
            extras.putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "SIZE");
            broadcaster.send(getContext(), "com.v3d.equalone.ACTION_MAX_STORAGE_REACHED", extras.build());
        }
    }

    /**
     * Check min size percent storage limit
     */
    private void checkMinSizePercentLimit() {
        LogUtil.verbose("V3D-EQ-MANAGER", "checkMinSizePercentLimit()");

        LogUtil.info("V3D-EQ-MANAGER", "[PARAMS] min storage:" + getBatchSize() + "%");
        LogUtil.info("V3D-EQ-MANAGER", "[DEVICE] min storage:" + EQManagerUtils.getInternalFreePercent() + "%");
        // This compares percentages directly. For example, a value of 10 triggers when 10% or less
        // is free, and -1 disables it.
        if (getBatchSize() >= EQManagerUtils.getInternalFreePercent() && getBatchSize() >= 0) {
            // Send Broadcast
            BundleBuilder extras = new BundleBuilder();
            extras.putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "PERCENT");
            broadcaster.send(getContext(), "com.v3d.equalone.ACTION_MAX_STORAGE_REACHED", extras.build());
        }
    }

    /**
     * Check max time limit
     */
    private void checkMaxTimeLimit() {
        LogUtil.verbose("V3D-EQ-MANAGER", "checkMaxTimeLimit()");

        LogUtil.info("V3D-EQ-MANAGER", "[PARAMS] Max Time Limit:" + getRetryLimit() + " Day(s)");

        // Compute the max storage time in ms
        long maxTimeLimit = getRetryLimit() * 24L * 3600L * 1000L;

        // Compute the limit date
        long timestampLimit = System.currentTimeMillis() - maxTimeLimit;

        Date date = new Date(timestampLimit);
        // The time is truncated to local midnight, so whole days are purged. The milliseconds
        // field is not reset.
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);

        LogUtil.debug("V3D-EQ-MANAGER", "30 jours avant:" + new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()).format(date));

        // The cutoff is computed for any value, but it is only used when the limit is 0 or more.
        // While the limit is set, the purge and the TIME broadcast run on every saved KPI.
        if (getRetryLimit() >= 0) {

            // Clear the base for the date
            setNextRunDate(date);

            // Send Broadcast
            BundleBuilder extras = new BundleBuilder();
            extras.putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "TIME");
            broadcaster.send(getContext(), "com.v3d.equalone.ACTION_MAX_STORAGE_REACHED", extras.build());
        }
    }

    /**
     * Check no storage left
     */
    private void checkNoStorageLeft() {

        LogUtil.verbose("V3D-EQ-MANAGER", "checkNostorageLeft()");

        // A free size of 0 or less sends a broadcast with no extras.
        if (EQManagerUtils.getInternalFreeSize() <= 0) {
            broadcaster.send(getContext(), "com.v3d.equalone.ACTION_NO_STORAGE_LEFT", null);
        }
    }

    /**
     * Allows to clear KPI of a given service, based on a specific mode
     *
     * @param mode    Mode to consider in query
     * @param service Service to consider in query
     */
    @Override
    public void enableService(EQServiceMode mode, EQService service) {
        LogUtil.info("V3D-EQ-DB", "clearsResult(" + mode + "," + service + ")");

        try {

            // From internal service factory
            Class kpi = EQServiceFactory.getServiceInternal(service).getServiceObject();

            //Retrieve DAO
            Dao<EQKpiInterface, Integer> dao = EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().obtainDao(kpi);

            if (dao != null) {
                // Grab all items of the mode
                List<EQKpiInterface> toDeletes = dao.queryBuilder().where().eq("kpibase_service_mode", mode).query();

                // Delete all of them
                int numItemDeleted = 0;
                for (EQKpiInterface value : toDeletes) {
                    numItemDeleted = numItemDeleted + EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().deleteKpi(value);
                }

                // Report
                LogUtil.verbose("V3D-EQ-DB", numItemDeleted + "");
            }

        } catch (SQLException e) {
            LogUtil.warning("V3D-EQ-DB", e.toString());
        }
    }

    @Override
    public void updateServiceModes(EQServiceMode mode, EQService... services) {

        // If no service is specified, it must be applied on all known services
        if (services.length == 0) {
            services = EQService.values();
        }

        LogUtil.info("V3D-EQ-MANAGER", "Enable result for " + mode + " - " + Arrays.toString(services));
        for (EQService service : services) {
            // Keys have the form "<mode>-<service>", built from the enums' toString.
            // isServiceActive reads the same key. Entries are only ever set to true here.
            preferences.edit().putBoolean(mode + "-" + service, true).apply();
        }
    }

    @Override
    public void resetServices() {
        // Delete all stored results
        EqualDatabaseManager.getInstance().getEventStore().getCubeDatabase().clearAllTables();
    }

    @Override
    public boolean isServiceActive(EQServiceMode mode, EQService service) {
        // A pair that was never enabled reads as inactive.
        boolean result = preferences.getBoolean(mode + "-" + service, false);
        LogUtil.info("V3D-EQ-MANAGER", "Result " + mode + " - " + service + " = " + result);

        return result;
    }

    @Override
    protected void start() {
        // Nothing to do
    }

    @Override
    protected void stop(EQKpiEvents lost) {
        // Nothing to do
    }

    @Override
    public String getName() {
        return "RESULT-MANAGER";
    }

    @Override
    public void setMaxStorageTime(int value) {
        LogUtil.info("V3D-EQ-MANAGER", "Service set min storage size " + value);

        // Apply value and commit changes
        preferences.edit().putInt("com.v3d.eqcore.PREF_SDK_RESULTS_MAX_STORAGE_TIME", value).apply();
    }

    @Override
    public void setRetryLimit(int value) {
        LogUtil.info("V3D-EQ-MANAGER", "Service set min storage size " + value);

        // Apply value and commit changes
        preferences.edit().putInt("com.v3d.eqcore.PREF_SDK_RESULTS_MIN_STORAGE", value).apply();
    }

    @Override
    public int getServiceCount() {
        // -1 means the limit is unset, which disables the minimum-size check.
        int minStorage = preferences.getInt("com.v3d.eqcore.PREF_SDK_RESULTS_MIN_STORAGE", -1);
        LogUtil.info("V3D-EQ-MANAGER", "Service minStorage " + minStorage);
        return minStorage;
    }

    @Override
    public int getRetryLimit() {
        int maxStorageTime = preferences.getInt("com.v3d.eqcore.PREF_SDK_RESULTS_MAX_STORAGE_TIME", -1);
        LogUtil.info("V3D-EQ-MANAGER", "Service maxStorageTime " + maxStorageTime);
        return maxStorageTime;
    }

    @Override
    public void setTimeout(int value) {
        LogUtil.info("V3D-EQ-MANAGER", "Service set min storage size " + value);

        // Apply value and commit changes
        preferences.edit().putInt("com.v3d.eqcore.PREF_SDK_RESULTS_MIN_STORAGE_PERCENT", value).apply();
    }

    @Override
    public int getBatchSize() {
        int percent = preferences.getInt("com.v3d.eqcore.PREF_SDK_RESULTS_MIN_STORAGE_PERCENT", -1);
        LogUtil.info("V3D-EQ-MANAGER", "Service minStoragePercentage " + percent);
        return percent;
    }

    @Override
    public boolean isBatchReady(int batchSize) {
        // Only 30, 10 and 4 are recognised. They map to the application statistics, battery and
        // radio providers. Any other value, or a missing provider, returns false.
        switch (batchSize) {

            case 30:
                try {
                    EQApplicationStatisticsKpiPart statsKpiPart = new EQApplicationStatisticsKpiPart();
                    return provider.getProviderFor(statsKpiPart).isConfigEnabled();
                } catch (EQFunctionalException e) {
                    return false;
                }
            case 10:
                try {
                    EQBatteryKpiPart batteryKpiPart = new EQBatteryKpiPart();
                    return provider.getProviderFor(batteryKpiPart).isConfigEnabled();
                } catch (EQFunctionalException e) {
                    return false;
                }
            case 4:
                try {
                    EQRadioKpiPart kpiRadio = new EQRadioKpiPart();
                    return provider.getProviderFor(kpiRadio).isConfigEnabled();
                } catch (EQFunctionalException e) {
                    return false;
                }
        }
        return false;
    }

}
