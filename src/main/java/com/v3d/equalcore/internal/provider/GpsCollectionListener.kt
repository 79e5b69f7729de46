/*
 * Listener bound to a single KPI that writes location and activity updates into its gpsInfos and
 * activity objects, using the converter and mapper shared through KpiProvider.
 * KpiProvider.startGpsCollection registers it, and stopGpsCollection cancels the request.
 * Finishing does nothing here, so no envelope is posted from this listener.
 */
package com.v3d.equalcore.internal.provider

import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.equalcore.internal.kpi.EQKpiBase

class GpsCollectionListener(private val base: EQKpiBase) :
    LocationRequest.LocationRequestListener() {
    override fun onNewLocationInformation(
        previousLocation: LocationInformation?,
        location: LocationInformation?
    ) {
        // The update is dropped when the KPI has no gpsInfos object to update in place.
        base.gpsInfos?.apply {
            KpiProvider.gpsUpdater.convert(this, location)
            base.gpsInfos = this
        }
    }

    override fun onNewActivityInformation(activityInformation: ActivityInformation) {
        base.activity?.apply {
            KpiProvider.activityUpdater.mapActivity(this, activityInformation)
            base.activity = this
        }
    }

    override fun onRequestFinished(
        request: LocationRequest,
        location: LocationInformation?,
        activity: ActivityInformation?
    ) {
        //no-op
    }
}
