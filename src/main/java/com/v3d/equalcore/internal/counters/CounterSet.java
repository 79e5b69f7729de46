package com.v3d.equalcore.internal.counters;

import com.v3d.equalcore.internal.utils.executor.TaskExecutor;

/**
 * The engine's background thread pools, one per kind of work, so that a slow kind (an upload, a
 * post-processing) never holds up another. Each pool is made on first use; the kernel makes one
 * set and hands it to the managers and the task factory.
 */
public class CounterSet {
    private TaskExecutor debug;
    private TaskExecutor configuration;
    private TaskExecutor spooler;
    private TaskExecutor spoolerSecondary;
    private TaskExecutor kpiPostProcessing;
    private TaskExecutor comlink;
    private TaskExecutor ticket;
    private TaskExecutor tbmRat;
    private TaskExecutor tbmBattery;
    private TaskExecutor tbmDat;
    private TaskExecutor applicationStatistics;

    /**
     * @return the pool of the debug log and trace uploads
     */
    public synchronized TaskExecutor getDebugExecutor() {
        if (debug == null) {
            debug = new TaskExecutor("debug", 1);
        }
        return debug;
    }

    /**
     * @return the pool of the configuration updates
     */
    public synchronized TaskExecutor getConfigurationExecutor() {
        if (configuration == null) {
            configuration = new TaskExecutor("configuration", 1);
        }
        return configuration;
    }

    /**
     * @return the pool of the KPI spooler
     */
    public synchronized TaskExecutor getSpoolerExecutor() {
        if (spooler == null) {
            spooler = new TaskExecutor("spooler", 1);
        }
        return spooler;
    }

    /**
     * @return the pool of the spooler's second line of work (uploads while spooling)
     */
    public synchronized TaskExecutor getSpoolerSecondaryExecutor() {
        if (spoolerSecondary == null) {
            spoolerSecondary = new TaskExecutor("spooler-secondary", 1);
        }
        return spoolerSecondary;
    }

    /**
     * @return the pool of the KPI post-processing (scores, geocoding) before spooling
     */
    public synchronized TaskExecutor getKpiPostProcessingExecutor() {
        if (kpiPostProcessing == null) {
            kpiPostProcessing = new TaskExecutor("kpi-postprocessing", 1);
        }
        return kpiPostProcessing;
    }

    /**
     * @return the pool of the server message (comlink) fetches
     */
    public synchronized TaskExecutor getComlinkExecutor() {
        if (comlink == null) {
            comlink = new TaskExecutor("comlink", 1);
        }
        return comlink;
    }

    /**
     * @return the pool of the trouble ticket fetches
     */
    public synchronized TaskExecutor getTicketExecutor() {
        if (ticket == null) {
            ticket = new TaskExecutor("ticket", 1);
        }
        return ticket;
    }

    /**
     * @return the pool of the time-based monitoring of the radio technology
     */
    public synchronized TaskExecutor getTbmRatExecutor() {
        if (tbmRat == null) {
            tbmRat = new TaskExecutor("tbm-rat", 1);
        }
        return tbmRat;
    }

    /**
     * @return the pool of the time-based monitoring of the battery
     */
    public synchronized TaskExecutor getTbmBatteryExecutor() {
        if (tbmBattery == null) {
            tbmBattery = new TaskExecutor("tbm-battery", 1);
        }
        return tbmBattery;
    }

    /**
     * @return the pool of the time-based monitoring of data
     */
    public synchronized TaskExecutor getTbmDatExecutor() {
        if (tbmDat == null) {
            tbmDat = new TaskExecutor("tbm-dat", 1);
        }
        return tbmDat;
    }

    /**
     * @return the pool of the application statistics tasks
     */
    public synchronized TaskExecutor getApplicationStatisticsExecutor() {
        if (applicationStatistics == null) {
            applicationStatistics = new TaskExecutor("application-statistics", 1);
        }
        return applicationStatistics;
    }

    /**
     * Same as {@link #getKpiPostProcessingExecutor()}.
     */
    public TaskExecutor getTaskExecutor() {
        return getKpiPostProcessingExecutor();
    }

    /**
     * Same as {@link #getSpoolerExecutor()}.
     */
    public TaskExecutor getCounterA() {
        return getSpoolerExecutor();
    }

    /**
     * Same as {@link #getDebugExecutor()}.
     */
    public TaskExecutor getCounterC() {
        return getDebugExecutor();
    }

    /**
     * Same as {@link #getConfigurationExecutor()}.
     */
    public TaskExecutor getCounterD() {
        return getConfigurationExecutor();
    }

    /**
     * Same as {@link #getApplicationStatisticsExecutor()}.
     */
    public TaskExecutor getCounterE() {
        return getApplicationStatisticsExecutor();
    }

    /**
     * Same as {@link #getComlinkExecutor()}.
     */
    public TaskExecutor getCounterF() {
        return getComlinkExecutor();
    }

    /**
     * Same as {@link #getTicketExecutor()}.
     */
    public TaskExecutor getCounterG() {
        return getTicketExecutor();
    }

    /**
     * Same as {@link #getTbmBatteryExecutor()}.
     */
    public TaskExecutor getCounterH() {
        return getTbmBatteryExecutor();
    }

    /**
     * Same as {@link #getTbmRatExecutor()}.
     */
    public TaskExecutor getCounterI() {
        return getTbmRatExecutor();
    }

    /**
     * Same as {@link #getTbmDatExecutor()}.
     */
    public TaskExecutor getCounterJ() {
        return getTbmDatExecutor();
    }

    /**
     * Same as {@link #getKpiPostProcessingExecutor()}.
     */
    public TaskExecutor getCounterK() {
        return getKpiPostProcessingExecutor();
    }
}
