package com.v3d.equalcore.internal.kpi.postprocessing.task;

import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingFileUtils;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;

/**
 * Scheduled task that runs the post-processors (reverse geocoding, scoring) on every pending
 * tracker file.
 */
public class KpiPostProcessingTask implements ExecutableTask {

    /**
     * Finds the pending tracker files
     */
    private final KpiPostProcessingFileUtils mFileUtils;

    /**
     * Runs the post-processors on one tracker file
     */
    private final KpiPostProcessorEngine mEngine;

    /**
     * Constructor
     */
    public KpiPostProcessingTask(KpiPostProcessingFileUtils pFileUtils, KpiPostProcessorEngine pEngine) {
        mFileUtils = pFileUtils;
        mEngine = pEngine;
    }

    /**
     * Submits every pending tracker file to the engine, then reports the task as started.
     */
    @Override
    public void executeTask(TaskEventListener pListener) {
        for (KpiPostProcessingTrackerFile lFile : mFileUtils.getPostProcessingTrackerFile()) {
            mEngine.run(lFile);
        }
        pListener.onTaskStarted(this);
    }

    /**
     * Cancels the post-processors still running.
     */
    @Override
    public void stop() {
        mEngine.interrupt();
    }
}
