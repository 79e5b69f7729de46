/*
 * Runs one coverage step of a scenario: after a location-permission check it listens for radio
 * cell updates, optionally gathers GPS and activity data into a coverage KPI, then delivers
 * per-SIM copies of that KPI. executeTest stores the indices and mode in fields, registers as a
 * radio listener, and then either starts a location request whose completion calls deliverKpi or
 * calls deliverKpi at once. onCellsChanged releases a one-shot latch. deliverKpi waits on that
 * latch for up to five seconds when no cell samples have arrived yet. completeKpi and finishKpi
 * both unregister the radio callback before handing off to the base executor.
 */
package com.v3d.equalcore.internal.scenario.coverage

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.symetia.mobile.android.mytelstra.view.DateFormatter
import com.v3d.android.library.core.anonymous.AnonymousFilterSet
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.android.library.radio.radio.RadioCellListener
import com.v3d.android.library.radio.radio.RadioInformationProvider
import com.v3d.android.library.radio.radio.model.RadioInformation
import com.v3d.equalcore.external.EQServiceMode
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus
import com.v3d.equalcore.internal.KpiPopulator
import com.v3d.equalcore.internal.api.ManagerRegistry
import com.v3d.equalcore.internal.configuration.model.scenario.step.CoverageStepConfig
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope
import com.v3d.equalcore.internal.kpi.EQKpiBase
import com.v3d.equalcore.internal.kpi.EQKpiInterface
import com.v3d.equalcore.internal.kpi.base.EQCoverageKpi
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart
import com.v3d.equalcore.internal.provider.KpiProviderService
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier
import com.v3d.equalcore.internal.resource.Resource
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker
import com.v3d.equalcore.internal.utils.permission.PermissionChecker
import k.e.b.a.log.LogUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CoverageStepExecutor(
    context: Context,
    config: CoverageStepConfig,
    filter: AnonymousFilterSet,
    kpiChecker: ScenarioKpiChecker,
    providers: ManagerRegistry,
    kpiProviderService: KpiProviderService,
    looperReport: Looper,
    private val permissionChecker: PermissionChecker
) : EQBaseStepExecutor<CoverageStepConfig>(
    context, config, kpiChecker, providers,
    kpiProviderService, filter, looperReport
), RadioCellListener {
    /**
     * Starts at a count of one, so the first non-empty neighbor list from onCellsChanged opens it
     * for good. Later countdowns change nothing, and any later await returns at once.
     */
    private val radioReadyLatch = CountDownLatch(1)
    /**
     * Each onCellsChanged call replaces this list wholesale. deliverKpi only checks whether it is
     * empty, to decide whether to wait on the latch.
     */
    private var radioSamples: List<RadioInformation> = ArrayList()
    /**
     * Set from executeTest's resultIdx and passed to fillStartWithIteration for every KPI copy
     * that deliverKpi builds.
     */
    private var startTime2 = 0L
    /**
     * Holds executeTest's repetitionIdx and goes with startTime2 into fillStartWithIteration in
     * deliverKpi.
     */
    private var sampleInterval = 0

    /**
     * Saved by executeTest because the location listener's onRequestFinished receives no mode but
     * must pass one to deliverKpi. SSM is only the value before the first run.
     */
    private var serviceMode2 = EQServiceMode.SSM
    private val radioProvider: RadioInformationProvider =
        providerManager.getServiceHub().getRadioProvider()

    /**
     * Returns the same two location permissions in every service mode. executeTest also checks
     * them itself and rejects the step when the checker reports them not granted.
     */
    override fun getRequiredPermissions(mode: EQServiceMode): Array<String> {
        return LOCATION_PERMISSIONS
    }

    override fun executeTest(mode: EQServiceMode, resultIdx: Long, repetitionIdx: Int) {
        LogUtil.verbose(TAG, "start")
        startTime2 = resultIdx
        sampleInterval = repetitionIdx
        serviceMode2 = mode
        // When the check fails, no radio callback is registered and no location is requested. A
        // rejected KPI is finished as unsuccessful, stamped with the current time.
        if (permissionChecker.hasAllPermissions(*LOCATION_PERMISSIONS)) {
            // Registered before any delivery so that cell updates can fill radioSamples and open
            // the latch. completeKpi and finishKpi undo the registration.
            radioProvider.registerCallback(this)
            // Create the KPI right now
            val kpi = EQCoverageKpi(mode)
            /* Check if we need GPS information or we can skip that part */
            if (config.gps.isEnabled) {
                // The step is reported ready before GPS collection starts, so the wait for a
                // location happens after readiness.
                notifyStepReady()
                // Ask to GPS
                LogUtil.debug(TAG, "Going to collect GPS...")
                val request = DateFormatter.requestLocationUpdates(
                    locationClient,
                    config.gps, looper, object : LocationRequest.LocationRequestListener() {
                        // Activity updates are mapped only into an activity part the KPI already
                        // holds. When kpi.activity is null, the update is dropped.
                        override fun onNewActivityInformation(info: ActivityInformation) {
                            kpi.activity?.also {
                                activityKpiMapper.mapActivity(it, info)
                                kpi.activity = it
                            }
                        }

                        override fun onNewLocationInformation(
                            originalLocation: LocationInformation?,
                            resultLocation: LocationInformation?
                        ) {
                            // Each update uses the processed resultLocation, not originalLocation.
                            // Like activity, it is only written into an existing gpsInfos part.
                            kpi.gpsInfos?.also {
                                sharedLogger.convert(it, resultLocation)
                                kpi.gpsInfos = it
                            }
                        }

                        override fun onRequestFinished(
                            locationRequest: LocationRequest,
                            resultLocation: LocationInformation?,
                            resultActivity: ActivityInformation?
                        ) {
                            // The per-update callbacks have already filled kpi, so the final
                            // location and activity arguments are not applied again here.
                            deliverKpi(kpi, serviceMode2)
                        }
                    })
                if (request != null) locationClient.addRequest(request)
                LogUtil.debug(TAG, "Waiting for GPS...")
            } else {    // Just finish right now !
                // Without GPS, delivery runs synchronously inside executeTest. It can block the
                // caller for up to five seconds while waiting for cell data.
                deliverKpi(kpi, mode)
            }
        } else {
            // The rejected KPI may be null when resultChecker is enabled, because
            // createRejectedKpi returns null in that case.
            finishKpi(
                createRejectedKpi(
                    mode,
                    resultIdx,
                    repetitionIdx,
                    "User doesn't have required android.permission.ACCESS_COARSE_LOCATION or android.permission.ACCESS_FINE_LOCATION"
                ),
                false, System.currentTimeMillis()
            )
        }
    }

    override fun createNotStartedKpi(
        mode: EQServiceMode?,
        resultIdx: Long,
        repetitionIdx: Int,
        reason: String?
    ): EQKpiBase? {
        LogUtil.verbose(TAG, "failure")
        // The reason is discarded. A not-started step yields the same placeholder KPI that
        // createKpi builds.
        return createKpi(mode, resultIdx, repetitionIdx)
    }

    override fun createRejectedKpi(
        mode: EQServiceMode,
        resultIdx: Long,
        repetitionIdx: Int,
        reason: String?
    ): EQKpiBase? {
        LogUtil.verbose(TAG, "cancel")
        // With the result checker enabled, a rejection produces no KPI at all, so finishKpi
        // receives null.
        return if (resultChecker.enabled) null else createKpi(mode, resultIdx, repetitionIdx)
    }

    override fun doCancel(reason: String?): Boolean {
        LogUtil.verbose(TAG, "stop")
        return false
    }

    override fun getResources(): ArrayList<Resource> {
        return ArrayList()
    }

    /**
     * Builds a placeholder coverage KPI whose start and end are stamped back to back. One empty
     * radio part object is used for both ends.
     */
    private fun createKpi(mode: EQServiceMode?, resultIdx: Long, repetitionIdx: Int): EQKpiBase {
        val kpi: EQKpiBase = EQCoverageKpi(mode)
        KpiPopulator.getInstance().fillStart(
            kpi,
            System.currentTimeMillis(),
            resultIdx,
            repetitionIdx,
            providerManager
        )
        KpiPopulator.getInstance().pushEnd(kpi, providerManager)
        val radioInfo = EQRadioKpiPart()
        kpi.setRadioInfoStart(radioInfo)
        kpi.setRadioInfoEnd(radioInfo)
        return kpi
    }

    /**
     * Registered cells are ignored and only the neighbor list is kept. An empty neighbor list
     * still replaces earlier samples, but it does not open the latch.
     */
    override fun onCellsChanged(
        registeredCells: List<RadioInformation>,
        neighboringCells: List<RadioInformation>
    ) {
        radioSamples = ArrayList(neighboringCells)
        if (!neighboringCells.isEmpty()) {
            LogUtil.verbose(SCENARIO_TAG, "CDL Count down")
            radioReadyLatch.countDown()
        }
    }

    /**
     * Deliver the KPI, waiting for some results
     *
     * @param eqki
     * @param mode
     */
    fun deliverKpi(eqki: EQKpiInterface, mode: EQServiceMode) {
        // A KPI of any other type is neither sent nor finished.
        if (eqki is EQCoverageKpi) {
            // Wait to be serenaded
            try {
                // Waits only while no neighbor cells have been reported. For example, if none
                // arrive, delivery continues after 5 seconds with staged false. An interrupt also
                // ends the wait, and delivery continues.
                if (radioSamples.isEmpty()) {
                    val staged = radioReadyLatch.await(5, TimeUnit.SECONDS)
                    LogUtil.verbose(SCENARIO_TAG, "Did wait for radio without timer ? ($staged)")
                }
            } catch (e: InterruptedException) {
            }
            // One timestamp is shared by every per-SIM copy, so they all report the same start
            // time.
            val timestamp = System.currentTimeMillis()
            // In OCM only the data SIM gets a copy, sent through sendKpi. In other modes each SIM
            // identifier gets its own copy, posted directly as an envelope.
            if (mode == EQServiceMode.OCM) {
                val simInfo = simProvider.dataSim.orElse(null)
                if (simInfo != null) {
                    val result = EQCoverageKpi(eqki)
                    val slot = simInfo.slotIndex
                    KpiPopulator.getInstance().fillStartWithIteration(
                        result,
                        timestamp,
                        startTime2,
                        sampleInterval,
                        slot,
                        providerManager
                    )
                    KpiPopulator.getInstance().fillEnd(result, slot, providerManager)
                    sendKpi(result, false)
                } else {
                    // Cannot be done ! Send it now
                    sendKpi(eqki, false)
                }
            } else {
                val info = simProvider.simIdentifiers
                for (sim in info) {
                    val result = EQCoverageKpi(eqki)
                    KpiPopulator.getInstance().fillStartWithIteration(
                        result,
                        timestamp,
                        startTime2,
                        sampleInterval,
                        sim.slotIndex,
                        providerManager
                    )
                    KpiPopulator.getInstance()
                        .fillEnd(result, sim.slotIndex, providerManager)
                    // Slots whose filled SIM status is ABSENT are skipped. For example, a two-slot
                    // device with one empty slot posts one envelope.
                    if (result.simInfos.status != EQSimStatus.ABSENT) {
                        val kpiBundle = Bundle()
                        kpiBundle.putSerializable("isResult", true)
                        KpiEnvelopePoster.postEnvelope(
                            KpiEnvelope(result, kpiBundle),
                            kpiSource
                        )
                    }
                }
                // Runs once after the loop, even when no envelope was posted.
                finish(eqki, System.currentTimeMillis())
            }
        }
    }

    /**
     * Unregistering here stops cell updates from reaching this executor once the KPI is closed.
     */
    override fun completeKpi(kpi: EQKpiBase?) {
        radioProvider.unregisterCallback(this)
        super.completeKpi(kpi)
    }

    /**
     * Also covers the rejection path in executeTest, which finishes without delivering.
     */
    override fun finishKpi(eqki: EQKpiInterface?, success: Boolean, timestamp: Long) {
        radioProvider.unregisterCallback(this)
        super.finishKpi(eqki, success, timestamp)
    }

    companion object {
        private const val TAG = "NETKIT-EQ-COVERAGE-SSM"
        private const val SCENARIO_TAG = "NETKIT-EQ-SCENARIO"
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
