/*
 * Registers LocationRequest objects with the location and activity providers and unregisters them
 * when they finish. createRequest wraps the caller's listener so every event is logged. On finish,
 * the wrapper first removes the request from requests and its callbacks from both providers, and
 * only then tells the caller. addRequest subscribes the request and starts its timer. A request
 * must go through addRequest for its finish to reach the caller, because the wrapper ignores
 * requests not found in the set.
 */
package com.v3d.android.library.location.client

import android.os.Handler
import android.os.Looper
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.LocationInformationProvider
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.android.library.location.gls.activity.ActivityInformationProvider
import k.e.b.a.log.LogUtil

private const val TAG = "LocationClient"

open class LocationClient(private val locationInformationProvider: LocationInformationProvider, private val activityInformationProvider: ActivityInformationProvider) {

    /**
     * Membership uses LocationRequest.equals, which compares the parameters and the wrapped
     * callback, so each createRequest result counts as its own entry.
     */
    val requests = mutableSetOf<LocationRequest>()

    fun createRequest(duration: Long?, accuracy: Int?, activity: Boolean, looper: Looper?, listener: LocationRequest.LocationRequestListener?): LocationRequest {

        val request = LocationRequest(duration, accuracy, activity, looper, object: LocationRequest.LocationRequestListener() {
            override fun onNewLocationInformation(
                old: LocationInformation?,
                new: LocationInformation?
            ) {
                LogUtil.verbose(TAG, "onNewLocationInformation($old, $new)")
                listener?.onNewLocationInformation(old, new)
            }
            override fun onNewActivityInformation(activityInformation: ActivityInformation) {
                LogUtil.verbose(TAG, "onNewActivityInformation($activityInformation)")
                listener?.onNewActivityInformation(activityInformation)
            }
            override fun onRequestFinished(
                locationRequest: LocationRequest,
                lastLocationInformation: LocationInformation?,
                lastActivityInformation: ActivityInformation?
            ) {
                // remove returns false for a request that was never added or was already removed,
                // so such a finish neither unregisters nor notifies.
                if (requests.remove(locationRequest)) {
                    // The location callback is removed even when no location updates were
                    // requested because accuracy was null.
                    locationInformationProvider.removeCallback(locationRequest.locationListener)
                    if (locationRequest.activity) {
                        activityInformationProvider.removeCallback(locationRequest.activityListener)
                    }
                    LogUtil.verbose(TAG, "onRequestFinished($locationRequest, $lastLocationInformation, $lastActivityInformation) to $listener")
                    // Deliver on the request's looper while its thread is alive, otherwise on the current thread
                    val handler = locationRequest.looper?.let { 
                        if (it.thread.isAlive) Handler(it) else null
                    }
                    fun finish() {
                        listener?.onRequestFinished(locationRequest, lastLocationInformation, lastActivityInformation)
                    }
                    if (handler != null) 
                        handler.post { finish() }
                    else 
                        finish()
                }
            }
        })

        return request
    }

    fun addRequest(locationRequest: LocationRequest) {
        if (requests.add(locationRequest)) {
            LogUtil.info(TAG, "Did add request $locationRequest")
            // Without a target accuracy no location updates are subscribed, so such a request can
            // end only through its timer or cancel.
            if (locationRequest.accuracy != null) {
                locationInformationProvider.requestUpdates(locationRequest.locationListener)
            }
            if (locationRequest.activity) {
                activityInformationProvider.addCallback(locationRequest.activityListener)
            }
            locationRequest.start()
        }
    }

}
