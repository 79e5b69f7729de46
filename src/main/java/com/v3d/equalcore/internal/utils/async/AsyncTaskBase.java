package com.v3d.equalcore.internal.utils.async;

/**
 * A background task that can be cancelled: {@link #cancel()} only raises a flag, and the task's
 * {@link #run()} checks {@link #isCancelled()} to stop its work early.
 */
public abstract class AsyncTaskBase implements Runnable {

    private volatile boolean cancelled;

    /**
     * Asks the task to stop.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Whether {@link #cancel()} was called.
     */
    public boolean isCancelled() {
        return cancelled;
    }
}
