package com.v3d.equalcore.internal.kpi.postprocessing;

/**
 * What one post-processor returns for one tracker file: the file, the post-processor that ran and
 * its configuration.
 */
public class KpiPostProcessorResult {

    /**
     * Tracker file that was processed
     */
    private final KpiPostProcessingTrackerFile mKpiPostProcessingTrackerFile;

    /**
     * Post-processor that ran
     */
    private final KpiPostProcessor mKpiPostProcessor;

    /**
     * Configuration of that post-processor
     */
    private final KpiPostProcessorConfiguration mKpiPostProcessorConfiguration;

    /**
     * Constructor
     */
    public KpiPostProcessorResult(KpiPostProcessingTrackerFile pKpiPostProcessingTrackerFile, KpiPostProcessor pKpiPostProcessor, KpiPostProcessorConfiguration pKpiPostProcessorConfiguration) {
        mKpiPostProcessingTrackerFile = pKpiPostProcessingTrackerFile;
        mKpiPostProcessor = pKpiPostProcessor;
        mKpiPostProcessorConfiguration = pKpiPostProcessorConfiguration;
    }

    public KpiPostProcessingTrackerFile getKpiPostProcessingTrackerFile() {
        return mKpiPostProcessingTrackerFile;
    }

    public KpiPostProcessorConfiguration getKpiPostProcessorConfiguration() {
        return mKpiPostProcessorConfiguration;
    }

    @Override
    public String toString() {
        return "KpiPostProcessorResult{mKpiPostProcessingTrackerFile=" + mKpiPostProcessingTrackerFile + ", mKpiPostProcessor=" + mKpiPostProcessor + ", mKpiPostProcessorConfiguration=" + mKpiPostProcessorConfiguration + '}';
    }
}
