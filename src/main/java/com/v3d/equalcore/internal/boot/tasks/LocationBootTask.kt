/*
 * Runs the location step of the boot sequence. executeTask creates a boot KPI with the LOCATION
 * flag, then builds a location request whose listener writes each location and activity update
 * into that KPI. The request is kept and registered with the location client. When the request
 * finishes, the KPI is posted in an envelope and the task listener is called. The kpi and
 * locationClient fields are shared between executeTask, the listener callbacks and stop, so stop
 * has an effect only after executeTask has stored the request.
 */
package com.v3d.equalcore.internal.boot.tasks

import android.os.Bundle
import android.os.Looper
import com.symetia.mobile.android.mytelstra.view.DateFormatter
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationClient
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.equalcore.internal.KpiPopulator
import com.v3d.equalcore.internal.api.ManagerRegistry
import com.v3d.equalcore.internal.enums.EQBootFlag
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope
import com.v3d.equalcore.internal.kpi.EQKpiInterface
import com.v3d.equalcore.internal.kpi.base.EQBootKpi
import com.v3d.equalcore.internal.provider.KpiProviderService
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter
import com.v3d.equalcore.internal.taskcreation.ExecutableTask
import com.v3d.equalcore.internal.taskcreation.TaskEventListener
import com.v3d.equalcore.internal.config.model.GpsState
import k.e.b.a.log.LogUtil

internal class LocationBootTask(
    private val bootContext: ManagerRegistry,
    private val provider: KpiProviderService,
    private val locationSource: GpsState,
    private val looper: Looper
) : ExecutableTask {

    /**
     * Read once from the provider's service hub at construction and used both to build the request
     * and to register it.
     */
    private val clientFactory: LocationClient = provider.serviceHub.locationClient

    /**
     * Set by executeTask so that stop can cancel the request; it is null before then, so calling
     * stop first does nothing.
     */
    private var locationClient: LocationRequest? = null
    /**
     * Assigned before the request is built, so every callback finds the KPI already set.
     */
    private var kpi: EQBootKpi? = null

    override fun executeTask(listener: TaskEventListener) {
        val populator = KpiPopulator.getInstance()
        kpi = populator.createBootKpi(EQBootFlag.LOCATION, provider, bootContext.userMetricsManager)
        // The request uses the GPS settings from locationSource and the given looper; the
        // anonymous listener below is the only code that writes into kpi.
        val request = DateFormatter.requestLocationUpdates(
            clientFactory,
            locationSource.gps,
            looper,
            object : LocationRequest.LocationRequestListener() {
                override fun onNewLocationInformation(
                    previousLocation: LocationInformation?,
                    location: LocationInformation?
                ) {
                    kpi?.apply {
                        // The converter updates the existing gpsInfos object from the new location
                        // and stores it back; if the KPI has no gpsInfos, the update is dropped.
                        gpsInfos?.apply {
                            gpsKpiConverter.convert(this, location)
                            gpsInfos = this
                        }
                    }
                }

                override fun onNewActivityInformation(activityInformation: ActivityInformation) {
                    kpi?.apply {
                        // The same rule applies to activity: it is only updated in place when the
                        // KPI already holds an activity object.
                        activity?.apply {
                            activityInfoMapper.mapActivity(this, activityInformation)
                            activity = this
                        }
                    }
                }

                override fun onRequestFinished(
                    request: LocationRequest,
                    location: LocationInformation?,
                    activity: ActivityInformation?
                ) {
                    LogUtil.debug(TAG, "Gps info collected $location")
                    // The KPI is posted before the task listener is notified, so the envelope is
                    // already queued by the time the boot sequence continues.
                    notifyResult(kpi)
                    listener.onTaskStarted(this@LocationBootTask)
                }
            }
        )
        locationClient = request
        clientFactory.addRequest(request)
    }

    override fun stop() {
        locationClient?.cancel()
    }

    /**
     * Wraps the KPI and an extras bundle with "isResult" set to false in an envelope for the
     * provider's config store; a null KPI posts nothing.
     */
    private fun notifyResult(eqki: EQKpiInterface?) {
        eqki?.let {
            val extra = Bundle()
            extra.putSerializable("isResult", false)
            KpiEnvelopePoster.postEnvelope(
                KpiEnvelope(
                    it,
                    extra
                ),
                provider.configStore
            )
        }
    }

    companion object {
        private const val TAG = "BootTask"
        /**
         * The converter and mapper live in the companion, so every task instance uses the same
         * stateless helpers.
         */
        private val gpsKpiConverter = GpsKpiConverter()
        private val activityInfoMapper =
            ActivityInfoMapper()
    }
}
