/*
 * Location request listener that builds a connection KPI only when the request finishes and then
 * posts it as a result envelope. Intermediate activity updates are ignored. The final location and
 * activity are applied in one pass to a KPI built from the service and connection at completion
 * time.
 */
package com.v3d.equalcore.internal.services.connection

import android.os.Bundle
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope
import com.v3d.equalcore.internal.provider.impl.connection.Connection

internal class ConnectionGpsCallback(
    private val service: ConnectionService,
    private val connection: Connection
) : LocationRequest.LocationRequestListener() {
    override fun onNewActivityInformation(activityInformation: ActivityInformation) {
        // Activity is applied once the request finishes
    }

    override fun onRequestFinished(
        locationRequest: LocationRequest,
        resultLocation: LocationInformation?,
        resultActivity: ActivityInformation?
    ) {
        // The KPI is built only now, so the location and activity are applied only when buildKpi
        // gives non-null gpsInfos or activity parts. Otherwise they are dropped.
        val kpi = ConnectionService.buildKpi(service, connection)
        kpi.gpsInfos?.also {
            ConnectionService.kpiSnapshotFactory.convert(it, resultLocation)
            kpi.gpsInfos = it
        }
        kpi.activity?.also {
            ConnectionService.kpiSnapshotProcessor.mapActivity(it, resultActivity)
            kpi.activity = it
        }
        val kpiBundle = Bundle()
        kpiBundle.putSerializable("isResult", true)
        KpiEnvelopePoster.postEnvelope(KpiEnvelope(kpi, kpiBundle), service.provider.configStore)
    }
}
