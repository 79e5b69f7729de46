package com.v3d.equalcore.internal.kpi.postprocessing;

import com.squareup.wire.Message;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import java.util.concurrent.Callable;

import k.e.b.a.log.LogUtil;

/**
 * Abstract class to implement to create a post-processor
 * The template parameters are the configuration class and the Message class you expect
 * On error, your implementation should call {@link #stop()} to inform the manager of your failure.
 */
public abstract class KpiPostProcessor<C extends KpiPostProcessorConfiguration, T extends Message> {

    /**
     * Static, so updates from every post-processor instance of every type are serialised against
     * each other.
     */
    private static final Object LOCK = new Object();

    private String TAG = "V3D-KPI-POSTPROCESSING";

    protected final C mConfiguration;
    protected final KpiPostProcessorCallback mCallback;
    protected final KpiPostProcessingTrackerFile mKpiPostProcessingTrackerFile;

    public KpiPostProcessor(KpiPostProcessingTrackerFile kpiPostProcessingTrackerFile, C pConfiguration,
                            KpiPostProcessorCallback pCallback) {
        mKpiPostProcessingTrackerFile = kpiPostProcessingTrackerFile;
        mConfiguration = pConfiguration;
        mCallback = pCallback;
    }

    /**
     * Method to implement that returns the Callable of the post-processor
     *
     * @return the Callable to execute
     */
    protected abstract Callable<KpiPostProcessorResult> getCallable();

    /**
     * Method to implement that builds the updated tracker from the given message
     *
     * @param pMessage the proto model containing the dependency expected
     * @return the updated tracker
     */
    protected abstract PostProcessingTracker internalUpdate(T pMessage);

    /**
     * Method to use when the post-processor has finished the processing
     *
     * @param pMessage the proto model containing the dependency expected
     */
    protected boolean update(T pMessage) {
        LogUtil.verbose(TAG, "update()");

        // Setting the tracker and notifying the callback happen under one lock so another
        // processor's update cannot interleave between them.
        synchronized (LOCK) {
            boolean isSuccess = true;
            // A null message means nothing to apply; the step is still reported as completed.
            if(pMessage != null) {
                mKpiPostProcessingTrackerFile.setPostProcessingTracker(internalUpdate(pMessage));
            }

            mCallback.onPostProcessStepCompleted(mKpiPostProcessingTrackerFile, mConfiguration, this);

            // Always true in this code; failure is signalled through stop, not through this return
            // value.
            return isSuccess;
        }
    }

    /**
     * Reports completion without touching the tracker, so the manager sees the step end with the
     * previous tracker unchanged.
     */
    protected void stop() {
        mCallback.onPostProcessStepCompleted(mKpiPostProcessingTrackerFile, mConfiguration, this);
    }
}
