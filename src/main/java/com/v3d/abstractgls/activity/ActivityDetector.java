package com.v3d.abstractgls.activity;

import android.content.Context;

/**
 * Class used to detect some activity
 */
public abstract class ActivityDetector {

    /**
     * Activity listener
     */
    public interface ActivityDetectorListener {
    }

    /**
     * Subclasses report detected activity through listener; the interface declares no callbacks,
     * so subclasses decide how.
     */
    protected final Context context;
    protected final ActivityDetectorListener listener;

    /**
     * Create a new instance of the activity detector
     * @param context The context to use
     * @param listener The listener to return detected events
     */
    public ActivityDetector(Context context, ActivityDetectorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Start watching for activity
     */
    public abstract void start();


    /**
     * Stop detecting activity
     */
    public abstract void stop();
}
