/*
 * Turns each activity-recognition result delivered to this service into an ActivityDetection and
 * rebroadcasts it inside the app. The most probable activity is taken from the result intent, its
 * Play services type code is mapped to ActivityDetection's own type, and the detection is sent
 * through LocalBroadcastManager under the action and extra key that ActivityDetectionController's
 * receiver listens for and reads.
 */
package com.v3d.eps.activity;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.v3d.abstractgls.activity.ActivityDetection;

/**
 * Detection local service working on background to detect activity type.
 *
 */
public class ActivityDetectionIntentService extends IntentService {

    /**
     * Plain constructor.
     */
    public ActivityDetectionIntentService() {
        // The name given to IntentService names its worker thread, on which intents are handled
        // one at a time.
        super("ActivityDetectionIntentService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a recognition result are ignored, so nothing is broadcast for them.
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            // Only the single most likely activity is kept; the other candidates are dropped.
            DetectedActivity detectedActivity = result.getMostProbableActivity();
            ActivityDetection.ActivityType type;
            int code = detectedActivity.getType();
            switch (code) {
                case DetectedActivity.ON_FOOT:
                    type = ActivityDetection.ActivityType.ON_FOOT;
                    break;
                case DetectedActivity.ON_BICYCLE:
                    type = ActivityDetection.ActivityType.ON_BICYCLE;
                    break;
                case DetectedActivity.IN_VEHICLE:
                    type = ActivityDetection.ActivityType.IN_VEHICLE;
                    break;
                case DetectedActivity.STILL:
                    type = ActivityDetection.ActivityType.STILL;
                    break;
                case DetectedActivity.TILTING:
                    type = ActivityDetection.ActivityType.TILTING;
                    break;
                case DetectedActivity.WALKING:
                    type = ActivityDetection.ActivityType.WALKING;
                    break;
                case DetectedActivity.RUNNING:
                    type = ActivityDetection.ActivityType.RUNNING;
                    break;
                // Placing default beside UNKNOWN maps any code not listed above to UNKNOWN.
                default:
                case DetectedActivity.UNKNOWN:
                    type = ActivityDetection.ActivityType.UNKNOWN;
                    break;
            }

            int confidence = detectedActivity.getConfidence();
            long detectionTime = result.getTime();

            ActivityDetection finalDetection = new ActivityDetection(type, confidence, detectionTime);

            // Dispatch to local receiver
            Intent detectionIntent = new Intent(this, ActivityDetectionController.class);
            // The action must match the IntentFilter registered in
            // ActivityDetectionController.start(), and the extra key must match the one its
            // receiver reads, or the detection is dropped.
            detectionIntent.setAction("com.v3d.library.location.activity_detection");
            detectionIntent.putExtra("com.v3d.library.location.activity_detection.key", finalDetection);
            // A local broadcast only reaches receivers registered at that moment, so results
            // arriving after the controller's stop() are lost.
            LocalBroadcastManager.getInstance(this).sendBroadcast(detectionIntent);

        }
    }
}
