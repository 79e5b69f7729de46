package com.v3d.equalcore.internal.provider.impl.locationservice.activity;

import com.v3d.abstractgls.activity.ActivityDetector;

/**
 * Listener given to the activity detection controller: it names the provider that receives the
 * detections.
 */
public class ActivityDetectionListener implements ActivityDetector.ActivityDetectorListener {

    /**
     * The provider that receives the detections.
     */
    public final ActivityKpiProvider provider;

    public ActivityDetectionListener(ActivityKpiProvider provider) {
        this.provider = provider;
    }
}
