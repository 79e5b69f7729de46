package com.v3d.equalcore.external.manager.completion;

/**
 * Interface a callback, will be called when the job is done
 */
public interface EQCompletionListener {

    /**
     * Called then task is complete
     */
    void onComplete();
}
