package com.v3d.android.library.location.gls.activity

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.ActivityRecognition
import com.v3d.abstractgls.activity.ActivityDetection
import com.v3d.eps.activity.ActivityDetectionIntentService
import k.e.b.a.a.provider.ConfigurableProvider
import k.e.b.a.log.LogUtil

/**
 * Provides the user's activity: while started, Google Play services' activity recognition reports
 * to [ActivityDetectionIntentService], which relays each detection here through a local broadcast;
 * every detection is passed on to the [ActivityListener]s.
 */
open class ActivityInformationProvider(context: Context, configuration: ActivityMonitor?) :
    ConfigurableProvider<ActivityMonitor, ActivityListener>(context, configuration) {

    /** The last activity passed on, or null before the first one. */
    var lastActivityInformation: ActivityInformation? = null
        private set

    private val detectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val detection = intent.getParcelableExtra<ActivityDetection>(DETECTION_KEY) ?: return
            publish(ActivityInformation(ActivityInformation.ConnectionStatus.SUCCESS,
                activityType(detection.activityType), detection.confidence, detection.timestamp))
        }
    }

    private val pendingIntent: PendingIntent by lazy {
        PendingIntent.getService(context, REQUEST_CODE, Intent(context, ActivityDetectionIntentService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    override val optionalPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(Manifest.permission.ACTIVITY_RECOGNITION) else emptyArray()

    override fun onStart() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            publish(ActivityInformation(ActivityInformation.ConnectionStatus.NOT_AVAILABLE,
                ActivityInformation.ActivityType.UNKNOWN, 0, System.currentTimeMillis()))
            return
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(detectionReceiver, IntentFilter(DETECTION_ACTION))
        try {
            ActivityRecognition.getClient(context).requestActivityUpdates(DETECTION_INTERVAL, pendingIntent)
        } catch (e: SecurityException) {
            LogUtil.warning(tag, "Activity recognition not permitted: ${e.message}")
        }
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(detectionReceiver)
        try {
            ActivityRecognition.getClient(context).removeActivityUpdates(pendingIntent)
        } catch (e: SecurityException) {
            LogUtil.warning(tag, "Activity recognition not permitted: ${e.message}")
        }
    }

    private fun publish(information: ActivityInformation) {
        lastActivityInformation = information
        getCallbacks().forEach { it.onActivityChanged(information) }
    }

    private fun activityType(type: ActivityDetection.ActivityType?): ActivityInformation.ActivityType = when (type) {
        ActivityDetection.ActivityType.IN_VEHICLE -> ActivityInformation.ActivityType.IN_VEHICLE
        ActivityDetection.ActivityType.ON_BICYCLE -> ActivityInformation.ActivityType.IN_BICYCLE
        ActivityDetection.ActivityType.ON_FOOT -> ActivityInformation.ActivityType.ON_FOOT
        ActivityDetection.ActivityType.STILL -> ActivityInformation.ActivityType.STILL
        ActivityDetection.ActivityType.TILTING -> ActivityInformation.ActivityType.TILTING
        ActivityDetection.ActivityType.WALKING -> ActivityInformation.ActivityType.WALKING
        ActivityDetection.ActivityType.RUNNING -> ActivityInformation.ActivityType.RUNNING
        else -> ActivityInformation.ActivityType.UNKNOWN
    }

    private companion object {
        /** Action and extra of the detections that [ActivityDetectionIntentService] broadcasts. */
        const val DETECTION_ACTION = "com.v3d.library.location.activity_detection"
        const val DETECTION_KEY = "com.v3d.library.location.activity_detection.key"
        const val REQUEST_CODE = 239
        /** Every 20 seconds. */
        const val DETECTION_INTERVAL = 20000L
    }
}
