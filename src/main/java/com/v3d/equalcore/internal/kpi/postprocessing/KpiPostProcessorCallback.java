package com.v3d.equalcore.internal.kpi.postprocessing;

import java.util.List;

/**
 * Told by the post-processors how their runs went.
 */
public interface KpiPostProcessorCallback {

    /**
     * A post-processor finished one attempt on a tracker file (successful or not); its retry count
     * is to be recorded.
     */
    void onPostProcessStepCompleted(KpiPostProcessingTrackerFile pTrackerFile, KpiPostProcessorConfiguration pConfiguration, KpiPostProcessor pProcessor);

    /**
     * A tracker file went past the number of attempts allowed.
     */
    void onPostProcessMaxAttemptsExceeded(KpiPostProcessingTrackerFile pTrackerFile);

    /**
     * All post-processors of a run have returned their results.
     */
    void onPostProcessSucceeded(List<KpiPostProcessorResult> pResultList);
}
