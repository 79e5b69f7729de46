/*
 * Location request listener that fills a netstat KPI, supplied at construction, as GPS and
 * activity updates arrive. It posts that KPI as a result envelope when the request finishes. Each
 * update mutates the same KPI object, so the envelope carries whatever the latest updates wrote.
 */
package com.v3d.equalcore.internal.services.netstat

import android.os.Bundle
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope
import com.v3d.equalcore.internal.kpi.base.EQNetstatKpi

internal class NetstatGpsCallback(
    private val service: NetworkConnectivityService,
    private val kpi: EQNetstatKpi
) : LocationRequest.LocationRequestListener() {
    override fun onNewActivityInformation(activityInformation: ActivityInformation) {
        // Mapped only into an activity part the KPI already holds. A null part means activity
        // updates are dropped.
        kpi.activity?.also {
            NetworkConnectivityService.activityInfoMapper.mapActivity(it, activityInformation)
            kpi.activity = it
        }
    }

    override fun onNewLocationInformation(original: LocationInformation?, result: LocationInformation?) {
        kpi.gpsInfos?.also {
            NetworkConnectivityService.gpsKpiConverter.convert(it, result)
            kpi.gpsInfos = it
        }
    }

    override fun onRequestFinished(
        locationRequest: LocationRequest, resultLocation: LocationInformation?,
        resultActivity: ActivityInformation?
    ) {
        // The final result arguments are not applied here. Only what the per-update callbacks
        // wrote into kpi is posted.
        val kpiBundle = Bundle()
        kpiBundle.putSerializable("isResult", true)
        KpiEnvelopePoster.postEnvelope(KpiEnvelope(kpi, kpiBundle), service.provider.configStore)
    }
}
