/*
 * Fills a voice KPI with location and activity data from a location request, then hands the KPI
 * off to be saved. startCollecting builds a listener tied to one KPI and passes it, along with the
 * GPS configuration and looper, to DateFormatter.requestLocationUpdates. It then registers the
 * returned request on the service hub's location client. Activity and location callbacks update
 * the KPI's existing objects, and the finish callback saves the KPI.
 */
package com.v3d.equalcore.internal.provider.impl.voice

import android.os.Looper
import com.symetia.mobile.android.mytelstra.view.DateFormatter
import com.v3d.android.library.core.configuration.GpsConfiguration
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationClient
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi
import com.v3d.equalcore.internal.provider.KpiProviderService
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter

/**
 * Connects to the LocationClient and collects location and activity information for a voice KPI.
 *
 * @param gpsConfiguration The location configuration
 * @param kpiProvider The current provider
 * @param kpiResultHandler The interface called when the request is finished
 * @param looper The looper passed to the location request
 */
internal class VoiceLocationCollector(
    private val gpsConfiguration: GpsConfiguration,
    private val kpiProvider: KpiProviderService,
    private val kpiResultHandler: KpiResultHandler,
    private val looper: Looper
) {
    private val locationClient: LocationClient = kpiProvider.serviceHub.locationClient

    /**
     * Calls on the same collector run one at a time, but each call registers a separate request
     * for its own KPI.
     */
    @Synchronized
    fun startCollecting(kpi: EQVoiceKpi) {
        // A null result means nothing is registered, so no callbacks arrive and the KPI is never
        // saved from here.
        DateFormatter.requestLocationUpdates(
                locationClient, gpsConfiguration, looper,
                object : LocationRequest.LocationRequestListener() {
                    override fun onNewActivityInformation(activityInformation: ActivityInformation) {
                        // Updates happen only when the KPI already has an activity object, so a
                        // null activity stays null.
                        kpi.activity?.let {
                            activityInfoUpdater.mapActivity(it, activityInformation)
                            kpi.activity = it
                        }
                    }

                    override fun onNewLocationInformation(
                        requestLocation: LocationInformation?,
                        locationInformation: LocationInformation?,
                    ) {
                        // Same rule as activity: a KPI with null gpsInfos ignores every location
                        // update.
                        kpi.gpsInfos?.let {
                            gpsInfoUpdater.convert(it, locationInformation)
                            kpi.gpsInfos = it
                        }
                    }

                    override fun onRequestFinished(
                        request: LocationRequest,
                        requestLocation: LocationInformation?,
                        activityInformation: ActivityInformation?,
                    ) {
                        // The flag is set before saving so that the stored KPI records that extra
                        // GPS was collected.
                        kpi.isExtraGpsCollected = true
                        kpiResultHandler.saveKpi(kpi, kpiProvider.configStore)
                    }
                },
            )?.let { locationClient.addRequest(it) }
    }

    companion object {
        /**
         * These converters are shared by every collector instance.
         */
        private val gpsInfoUpdater = GpsKpiConverter()
        private val activityInfoUpdater = ActivityInfoMapper()
    }
}
