package com.v3d.eps.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BadParcelableException;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.v3d.abstractgls.activity.ActivityDetection;
import com.v3d.abstractgls.activity.ActivityDetector;
import com.v3d.equalcore.internal.provider.impl.locationservice.activity.ActivityDetectionListener;
import com.v3d.equalcore.internal.provider.impl.locationservice.activity.ActivityKpiProvider;

/**
 * Controller requesting activity detection updates and relaying them to the listener.
 *
 */
public class ActivityDetectionController extends ActivityDetector {

    /**
     * GMS client used to request activity type updates.
     */
    private final ActivityRecognitionClient activityClient;

    /**
     * Intent service to allow detection in background.
     */
    private final PendingIntent detectionPendingIntent;

    /**
     * Internal local broadcast manager to interact with detection service.
     */
    private final LocalBroadcastManager localBroadcastManager;

    /**
     * Receiver to dispatch the activity detection.
     */
    private final BroadcastReceiver detectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.hasExtra("com.v3d.library.location.activity_detection.key")) {
                    Parcelable lastDetection = intent.getParcelableExtra("com.v3d.library.location.activity_detection.key");
                    ActivityDetection finalDetection = null;
                    // A missing or foreign parcelable leaves finalDetection null, and null is
                    // still posted to the provider.
                    if (lastDetection instanceof ActivityDetection) {
                        finalDetection = (ActivityDetection) lastDetection;
                    }

                    // The listener must be an ActivityDetectionListener; any other type throws
                    // ClassCastException here.
                    ActivityKpiProvider.postDetection(((ActivityDetectionListener) ActivityDetectionController.this.listener).provider, finalDetection);
                }
            } catch (BadParcelableException ex) {
                // Malformed extras are ignored
            }
        }
    };

    /**
     * Plain constructor.
     *
     * @param context  owner of the controller.
     * @param listener to dispatch result when activity is detected.
     */
    public ActivityDetectionController(Context context, ActivityDetectorListener listener) {
        super(context, listener);

        // Instance the intent service
        activityClient = ActivityRecognition.getClient(context);
        Intent detectionIntent = new Intent(this.context, ActivityDetectionIntentService.class);
        // The fixed request code and FLAG_UPDATE_CURRENT give the same PendingIntent each time, so
        // removeActivityUpdates matches the one used in requestActivityUpdates.
        detectionPendingIntent = PendingIntent.getService(this.context, 239, detectionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Use the existing local broadcast manager to relay dispatch.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }


    @Override
    public synchronized void stop() {
        // Remove activity updates and unregister the receiver
        activityClient.removeActivityUpdates(detectionPendingIntent);
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is swallowed here.
        try {
            localBroadcastManager.unregisterReceiver(detectionReceiver);
        }
        catch (IllegalArgumentException e){
            // Receiver was not registered
        }
    }



    /**
     * The interval is in milliseconds: 20000 ms is 20 seconds.
     */
    @Override
    public synchronized void start() {
        // Register the controller receiver
        localBroadcastManager.registerReceiver(detectionReceiver, new IntentFilter("com.v3d.library.location.activity_detection"));
        // Request activity updates every 20 seconds
        activityClient.requestActivityUpdates(20000L, detectionPendingIntent);
    }
}
