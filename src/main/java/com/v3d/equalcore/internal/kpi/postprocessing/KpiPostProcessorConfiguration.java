package com.v3d.equalcore.internal.kpi.postprocessing;

import android.content.Context;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import fr.v3d.model.proto.Kpi;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

/**
 * Describes one post-processing step: its retry budget, its dependencies and when it should run on
 * a kpi.
 */
public abstract class KpiPostProcessorConfiguration<T extends KpiPostProcessor<? extends KpiPostProcessorConfiguration<?>, ?>> {

    private static final String TAG = "V3D-KPI-POSTPROCESSING";
    private final List<KpiPostProcessorConfiguration<?>> mKpiPostProcessorConfigurationDependencies = new ArrayList<>();

    private final int mMaxRetries;
    private int mRetry;

    protected static final int POST_PROCESSING_GLOBAL_TIMEOUT_MILLIS = 5000;

    public KpiPostProcessorConfiguration() {
        // Defaults to one attempt and no dependencies: with retry 0 and max 1 it may run once.
        this(0, 1, null);
    }

    /**
     * Dependencies are copied, so later changes to the given list do not affect this
     * configuration.
     */
    public KpiPostProcessorConfiguration(int pRetry, int pMaxRetries, List<KpiPostProcessorConfiguration<?>> pKpiPostProcessorConfigurationDependenciesList) {
        mRetry = pRetry;
        mMaxRetries = pMaxRetries;

        if(pKpiPostProcessorConfigurationDependenciesList != null) {
            mKpiPostProcessorConfigurationDependencies.addAll(pKpiPostProcessorConfigurationDependenciesList);
        }
    }

    public Integer getRetry() {
        return mRetry;
    }

    boolean hasExceededMaxRetries() {
        // With max 3 the step is exhausted once retry reaches 3, after attempts 0, 1 and 2.
        return mRetry >= mMaxRetries;
    }

    void incrementRetry() {
        mRetry += 1;
    }

    /**
     * Method to use to check if all dependencies have their Kpi already post-processed
     *
     * @return True if all dependencies has their Kpi already post-processed, false otherwise
     */
    private boolean areDependenciesValid(Kpi pKpi) {

        // A dependency blocks this step while it still reports the kpi as needing post-processing;
        // no dependencies means always valid.
        if(!mKpiPostProcessorConfigurationDependencies.isEmpty()) {

            for (KpiPostProcessorConfiguration<?> lKpiPostProcessorConfiguration : mKpiPostProcessorConfigurationDependencies) {
                // Le kpi n'est pas valide si il est indiqué comme devant etre post-processé
                if (lKpiPostProcessorConfiguration.shouldPostProcessKpi(pKpi)) {
                    return false;
                }
            }
        }

        return true;
    }

    protected abstract T getPostProcessor(Context pContext, KpiPostProcessingTrackerFile pKpiPostProcessingTrackerFile, KpiPostProcessorCallback pKpiPostProcessorCallback, AnonymousFilterSet pAnonymousFilterSet);

    protected abstract boolean shouldPostProcessKpi(Kpi pKpi);

    protected int getTimeOutMillis() {
        return POST_PROCESSING_GLOBAL_TIMEOUT_MILLIS;
    }

    public boolean shouldRun(Kpi pKpi) {
        boolean areDependenciesValid = areDependenciesValid(pKpi);
        // Both checks are evaluated before the return so the log line shows them even when the
        // retry budget is already spent.
        boolean kpiInvalid = shouldPostProcessKpi(pKpi);
        LogUtil.verbose(TAG, "shouldRun()? retry state = "+mRetry+"/"+mMaxRetries + ", dependencies valid? = "+areDependenciesValid+", kpi invalid? = "+kpiInvalid);
        return mRetry < mMaxRetries //On ne post-processe pas le kpi s'il a été tenté plus de max retries fois sans succès
                && areDependenciesValid //On ne post-processe pas le kpi tant que ceux dont il dépend n'ont pas été post-processés
                && kpiInvalid; //On post-processe uniquement les kpis à post-processer

    }

    /**
     * A null kpi leaves the tracker untouched; otherwise only the kpi field is replaced and the
     * other fields are kept.
     */
    public void updateKpi(KpiPostProcessingTrackerFile kpiPostProcessingTrackerFile, Kpi processedKpi) {
        if(processedKpi != null) {
            PostProcessingTracker.Builder trackerBuilder = kpiPostProcessingTrackerFile.getPostProcessingTracker().newBuilder();
            trackerBuilder.kpi = processedKpi;
            kpiPostProcessingTrackerFile.updatePostProcessingTracker(trackerBuilder.build());
            LogUtil.info(TAG, "Update kpi after max attempts reached = "+processedKpi);
        }
    }
}
