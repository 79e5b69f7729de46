/*
 * Tracks one location and activity request: it keeps the best fix and the latest activity and
 * reports both to its LocationRequestListener. The request ends when its timer fires or cancel is
 * called. It also ends when the fix accuracy reaches the target and, if activity was asked for, a
 * known activity has arrived. finish hands the final values to the callback and then drops it, so
 * later finish attempts only log.
 */
package com.v3d.android.library.location.client

import android.os.Looper
import com.v3d.android.library.location.LocationChangeListener
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.abstracts.AbstractLocationProvider
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.android.library.location.gls.activity.ActivityListener
import k.e.b.a.log.LogUtil
import java.util.Timer
import java.util.TimerTask

private const val TAG = "LocationRequest"

open class LocationRequest(
    val duration: Long?,
    val accuracy: Int?,
    val activity: Boolean,
    val looper: Looper?,
    callback: LocationRequestListener) {

    /**
     * finish sets this to null, so onRequestFinished reaches the listener once and any later
     * events are dropped.
     */
    private var callback: LocationRequestListener? = callback
    private var lastLocationInformation: LocationInformation? = null
    private var lastActivityInformation: ActivityInformation? = null

    abstract class LocationRequestListener {
        open fun onNewLocationInformation(old: LocationInformation?, new: LocationInformation?) {}
        open fun onNewActivityInformation(activityInformation: ActivityInformation) {}
        abstract fun onRequestFinished(locationRequest: LocationRequest, lastLocationInformation: LocationInformation?, lastActivityInformation: ActivityInformation?)
    }

    val locationListener = object: LocationChangeListener {
        override fun onLocationChanged(old: LocationInformation?, new: LocationInformation) {
            // The fix is compared against this request's own best fix, not the provider's, so the
            // old value passed on is the request's previous fix rather than old.
            val existing = lastLocationInformation
            val isBetterLocation =
                AbstractLocationProvider.isBetterLocation(new, existing)
            if (isBetterLocation) {
                lastLocationInformation = new
                callback?.onNewLocationInformation(existing, new)
                tryFinish(false)
            }
        }
    }

    val activityListener = object: ActivityListener {
        override fun onActivityChanged(activityInformation: ActivityInformation) {
            lastActivityInformation = activityInformation
            callback?.onNewActivityInformation(activityInformation)
            tryFinish(false)
        }
    }

    private fun finish() {
        LogUtil.info(TAG, "Finish ${this@LocationRequest}")
        callback?.onRequestFinished(this, lastLocationInformation, lastActivityInformation)
        callback = null
    }

    // Finishes on timeout, or once the wanted activity and accuracy have been reached
    private fun tryFinish(timeout: Boolean) {
        synchronized(this@LocationRequest) {
            if (timeout) {
                finish()
            } else {
                // Example: with accuracy 20 and activity false, a fix with accuracy 15 finishes
                // the request and one with 25 does not. With accuracy null the location check is
                // never true, so only a timeout ends the request.
                if (!(activity && lastActivityInformation.let { it == null || it.activityType == ActivityInformation.ActivityType.UNKNOWN }) && lastLocationInformation?.let { l -> accuracy?.let { l.accuracy <= it } } == true) {
                    finish()
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LocationRequest

        if (duration != other.duration) return false
        if (accuracy != other.accuracy) return false
        if (activity != other.activity) return false
        if (looper != other.looper) return false
        // callback becomes null after finish, so a request's equality can change once it ends;
        // hashCode leaves callback out, which keeps equal requests at equal hashes.
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = duration?.hashCode() ?: 0
        result = 31 * result + (accuracy ?: 0)
        result = 31 * result + activity.hashCode()
        result = 31 * result + (looper?.hashCode() ?: 0)
        return result
    }

    private val timer = Timer()

    fun start() {
        LogUtil.info(TAG, "Will start ${this@LocationRequest} timer with $duration")
        // A null or non-positive duration schedules nothing, leaving the end to the accuracy check
        // or cancel.
        duration?.let { if (it > 0L) timer.schedule(object: TimerTask() {
            override fun run() {
                tryFinish(true)
            }
        }, it) }
    }

    fun cancel() {
        // The timer is cancelled first so a pending timeout cannot fire afterwards; if the request
        // already finished, tryFinish only logs.
        timer.cancel()
        tryFinish(true)
    }

    override fun toString(): String {
        return "LocationRequest(duration=$duration, accuracy=$accuracy, activity=$activity, hash=${hashCode()})"
    }

}
