/*
 * Runs one scenario step from scheduling through to a reported KPI. start() may wait for
 * non-screen trigger events, with a timeout, before startWhenReady() checks a DeviceSnapshot
 * against the step rule chain. runTestStep() then checks the data rule chain and either calls the
 * subclass's executeTest() or builds a not-started or rejected KPI. Every outcome passes through
 * finishKpi(), which may post a result envelope, and then finish(), which notifies the
 * ScenarioStepListener. The flags eventReceived and cancelled are shared between the event
 * callback, the timeout runnable and the finishing methods.
 */
package com.v3d.equalcore.internal.scenario

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.symetia.mobile.android.mytelstra.view.DateFormatter
import com.v3d.android.library.core.anonymous.AnonymousFilterSet
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationClient
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.equalcore.external.EQServiceMode
import com.v3d.equalcore.internal.api.ManagerRegistry
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope
import com.v3d.equalcore.internal.kpi.EQKpiBase
import com.v3d.equalcore.internal.kpi.EQKpiInterface
import com.v3d.equalcore.internal.kpi.EQRawDataBase
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi
import com.v3d.equalcore.internal.kpi.base.ScoringKpi
import com.v3d.equalcore.internal.kpi.base.ShooterKpi
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart
import com.v3d.equalcore.internal.kpi.part.EQScreenKpiPart
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart
import com.v3d.equalcore.internal.provider.EQKpiEvents
import com.v3d.equalcore.internal.provider.EventSubscriber
import com.v3d.equalcore.internal.provider.KpiEventReceiver
import com.v3d.equalcore.internal.provider.KpiProviderService
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface
import com.v3d.equalcore.internal.provider.events.RadioUpdated
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanFilter
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter
import com.v3d.equalcore.internal.resource.Resource
import com.v3d.equalcore.internal.scenario.doctor.CheckResult
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason
import com.v3d.equalcore.internal.scenario.doctor.RuleChainFactory
import com.v3d.equalcore.internal.scenario.doctor.reason.DefaultReasonPriority
import com.v3d.equalcore.internal.scenario.doctor.reason.OcmReasonCode
import com.v3d.equalcore.internal.scenario.doctor.reason.ReasonBase
import com.v3d.equalcore.internal.scenario.doctor.reason.ReasonMessageFormatter
import k.e.b.a.log.LogUtil as V3dLogManager

/**
 * Subclasses bind C to their own StepConfig type. The class subscribes to provider events and also
 * acts as a WifiScanFilter, so scan callbacks lead into public IP collection.
 */
abstract class EQBaseStepExecutor<C : StepConfig>(
    @JvmField val context: Context,
    @JvmField val config: C,
    @JvmField protected val resultChecker: ScenarioKpiChecker,
    @JvmField protected val kpiSource: ManagerRegistry,
    @JvmField val providerManager: KpiProviderService,
    anonymousFilterSet: AnonymousFilterSet?,
    @JvmField val looper: Looper
) : EventSubscriber.Subscriber<EQKpiEventInterface>, WifiScanFilter {
    /**
     * Set only by start(); checkStep() and reportStepConfig() dereference it with !!, so they must
     * not run before start().
     */
    private var stepCallback: ScenarioStepListener? = null
    @JvmField
    var serviceMode: EQServiceMode? = null
    @JvmField
    var startTime = 0L
    @JvmField
    var stepIndex = 0
    /**
     * Holds the trigger event that released the step, or RESERVED_ALARM_TBM when no wait was
     * needed. finishKpi() stamps it on every KPI, and it is still null if finishKpi() runs before
     * start().
     */
    private var eventId: EQKpiEvents? = null
    @JvmField
    protected val locationClients = HashMap<EQKpiBase, LocationRequest>()
    /**
     * Whichever comes first, a matching trigger event or the timeout, sets this flag under the
     * providerManager lock; the other path then does nothing.
     */
    private var eventReceived = false
    private var eventListener: KpiEventReceiver? = null
    /**
     * Set by cancel() in SSM mode and by every finish(). Once it is true, the rule checks reject
     * with CANCELED, scan callbacks skip the IP subscription, and finish() no longer notifies the
     * listener.
     */
    private var cancelled = false
    @JvmField
    protected var simProvider: SimInfoManager = SimInfoManager(context, anonymousFilterSet)
    private val doctorChecker: RuleChainFactory = RuleChainFactory()
    private val reasonTranslator: ReasonBase = ReasonBase()
    private val reasonFormatter: ReasonMessageFormatter = ReasonMessageFormatter()

    @JvmField
    protected val stepFilter: GpsStatusUpdater = GpsStatusUpdater(config)
    /**
     * Runs posted work on the executor's looper thread.
     */
    private val mainHandler = Handler(looper)

    @JvmField
    val locationClient: LocationClient = providerManager.serviceHub.locationClient

    private var batteryManager: BatteryManager? = null

    /**
     * BatteryManager is only looked up on API 21 and above, and it is used only for verbose
     * current and charge logging.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        }
    }

    /**
     * Called by runTestStep() only after the data rule chain accepts the DeviceSnapshot.
     */
    protected abstract fun executeTest(serviceMode: EQServiceMode, timestamp: Long, stepIndex: Int)
    protected open fun getRequiredPermissions(mode: EQServiceMode): Array<String>? {
        return null
    }

    protected abstract fun doCancel(reason: String?): Boolean
    /**
     * Delegates to the listener given to start(). It throws if start() has not been called.
     */
    protected open fun checkStep(timestamp: Int, identifier: String?): Boolean {
        return stepCallback!!.canRunStep(timestamp, identifier)
    }

    /**
     * Passed to RuleChainFactory.buildDataChain() in runTestStep() to build the data rule chain.
     */
    protected abstract fun getResources(): ArrayList<Resource>?

    /**
     * Default implementation
     */
    override fun onScanSuccess() {
        V3dLogManager.verbose(TAG, this.javaClass.name + " onScanSuccess")
        V3dLogManager.verbose(TAG, "collectIpBeforeRunningTest()")
        // A cancelled step does not move on to public IP collection. When the step is not
        // cancelled, the later IP_PUBLIC_CHANGED event reaches onEventReceived().
        if (!cancelled) {
            providerManager.subscribeEvents(EQKpiEvents.IP_PUBLIC_CHANGED, this)
        }
    }

    /**
     * Default implementation
     */
    override fun onScanFailed(reason: String?) {
        V3dLogManager.verbose(TAG, this.javaClass.name + ", onScanFailed for reason : " + reason)
        V3dLogManager.verbose(TAG, "collectIpBeforeRunningTest()")
        if (!cancelled) {
            providerManager.subscribeEvents(EQKpiEvents.IP_PUBLIC_CHANGED, this)
        }
    }

    /**
     * Default implementation
     */
    override fun onEventReceived(event: EQKpiEventInterface?) {
        // Every received event is handled the same way: the task is posted to the looper thread
        // instead of running on the caller's thread.
        mainHandler.post(CollectionFinishedTask(this))
    }

    /**
     * runTestStep() uses this factory when the refusal reason's priority is anything other than 5.
     * createRejectedKpi() covers priority 5, a rejected step chain and an expired trigger timeout.
     */
    abstract fun createNotStartedKpi(
        mode: EQServiceMode?,
        startTime: Long,
        step: Int,
        reason: String?
    ): EQKpiBase?

    abstract fun createRejectedKpi(
        mode: EQServiceMode,
        startTime: Long,
        stepIndex: Int,
        reason: String?
    ): EQKpiBase?

    open fun getContext(): Context {
        return context
    }

    @Synchronized
    open fun cancel(reason: String): Boolean {
        // In other modes cancelled stays false here and is only set later by finish(). The trigger
        // listener is detached in every mode.
        if (serviceMode == EQServiceMode.SSM) {
            cancelled = true
        }
        val listener = eventListener
        if (listener != null) {
            providerManager.handleIdentifierDetached(listener)
        }
        return doCancel(reason)
    }

    open fun stopLocationUpdates(kpi: EQKpiBase): Boolean {
        val locationClient = locationClients[kpi]
        // Cancels the request if one is mapped to this KPI. It returns true whether or not a
        // request existed.
        locationClient?.cancel()
        return true
    }

    open fun getConfig(): StepConfig {
        return config
    }

    protected open fun notifyStepReady() {
        V3dLogManager.debug(TAG, "onScenarioStepReady()")
        if (stepCallback != null) {
            stepCallback!!.onScenarioRestart()
        }
    }

    /**
     * No-op hook that subclasses may override.
     */
    open fun onKpi(kpi: EQKpiInterface?) {}

    /**
     * Start method to be called when scheduling the scenario step.
     * Step execution can be delayed if some step triggers are defined.
     */
    open fun start(
        mode: EQServiceMode,
        stepCallback: ScenarioStepListener?,
        startTime: Long,
        stepIndex: Int
    ) {
        // Records the mode, listener, start time and index first, because the event listener, the
        // timeout and the later callbacks all read these fields.
        if (isBatteryApiAvailable) {
            V3dLogManager.verbose(
                "BATTERY-CONSUMPTION",
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    ?.toString() + " microamperes"
            )
        }
        this.serviceMode = mode
        this.stepCallback = stepCallback
        this.startTime = startTime
        this.stepIndex = stepIndex

        //filters
        val eqkiEvents = ArrayList(config.triggers)
        val eqFilters = ArrayList(config.filters)
        val screenTrigger = ArrayList<StepTriggerConfig>()
        val iterator = eqkiEvents.iterator()
        while (iterator.hasNext()) {
            val eqStepTrigger = iterator.next()
            if (screenEvents.contains(eqStepTrigger.event)) {
                screenTrigger.add(eqStepTrigger)
                iterator.remove()
            }
        }
        // OCM never waits for events, and neither does a config whose triggers are all screen
        // triggers. Both cases go straight to startWhenReady().
        if (serviceMode != EQServiceMode.OCM && eqkiEvents.size > 0) {
            V3dLogManager.debug(TAG, "Test should wait event $eqkiEvents")
            val listener = object : KpiEventReceiver {
                override fun getEvents(): HashSet<EQKpiEvents> {
                        // Collects the events to subscribe to. Triggers that share an event
                        // collapse into one entry.
                        val eventIds = HashSet<EQKpiEvents>(4)
                        for (trig in eqkiEvents) {
                            eventIds.add(trig.event)
                        }
                        return eventIds
                    }

                override fun onKpiEvent(
                    event: EQKpiEvents,
                    timestampUs: Long,
                    cached: Boolean,
                    arg: EQKpiEventInterface?,
                    snapshot: EQSnapshotKpi?
                ) {
                    // Takes the same lock as the timeout runnable, so only one of the two can
                    // release the step.
                    synchronized(providerManager) {
                        if (!eventReceived) {
                            if (arg is RadioUpdated) {
                                // A cached RadioUpdated is ignored without setting eventReceived,
                                // so a live event can still release the step later.
                                if (cached) {
                                    V3dLogManager.info(TAG, "Skip the cache event of $event")
                                    return
                                }
                                // The event must come from the default data SIM. When no default
                                // SIM is known, it is compared with SimIdentifier.empty.
                                if ((arg as RadioUpdated).simIdentifier != simProvider.defaultSim.orElse(
                                        SimIdentifier.empty
                                    )
                                ) {
                                    V3dLogManager.verbose(
                                        TAG,
                                        "Event does'nt come from the data sim, skip it"
                                    )
                                    return
                                }
                            }
                            eventReceived = true
                            V3dLogManager.verbose(TAG, "Receive a $event")
                            eventId = event
                            // Passes this listener so that startWhenReady() detaches it whichever
                            // way the check goes.
                            startWhenReady(
                                mode,
                                startTime,
                                stepIndex,
                                eqFilters,
                                screenTrigger,
                                this
                            )
                        }
                    }
                }

                override fun getIdentifier(): String {
                    return "BASE-STEP"
                }
            }
            eventListener = listener
            providerManager.handleIdentifierAttached(listener)

            //cancel kpi if some event is never received
            var timeout: Long? = null
            if (eqkiEvents.size > 0) {
                // The timeout is the longest of the trigger timeouts, each converted to
                // milliseconds. For example, triggers of 30 SECONDS and 2 MINUTES give 120000 ms.
                var maxTimeout = 0L
                for (trig in eqkiEvents) {
                    maxTimeout = Math.max(maxTimeout, trig.timeUnit.toMillis(trig.timeout))
                }
                timeout = maxTimeout
            }
            if (timeout != null) {
                // This runnable is not removed when an event arrives. It still runs, sees
                // eventReceived already set, and returns.
                Handler(looper).postDelayed(object : Runnable {
                    override fun run() {
                        synchronized(providerManager) {
                            if (!eventReceived) {
                                V3dLogManager.info(
                                    TAG,
                                    "Timeout to receive event has expired. Will cancel the KPI."
                                )
                                eventReceived = true
                                unregisterListener(eventListener)
                                // Builds the snapshot at expiry so that the NO_EVENT_RECEIVED
                                // message describes the current device state.
                                val input = createDoctorInput()
                                val reason = reasonFormatter.describe(
                                    CheckResult.rejected(RejectedReason.NO_EVENT_RECEIVED),
                                    input
                                )
                                finishKpi(
                                    createRejectedKpi(mode, startTime, stepIndex, reason),
                                    false,
                                    System.currentTimeMillis()
                                )
                            }
                        }
                    }
                }, timeout)
            }
        } else {
            // Without a wait, the KPI is tagged RESERVED_ALARM_TBM and no listener needs
            // detaching.
            eventId = EQKpiEvents.RESERVED_ALARM_TBM
            startWhenReady(mode, startTime, stepIndex, eqFilters, screenTrigger, null)
        }
    }

    @Synchronized
    private fun startWhenReady(
        mode: EQServiceMode,
        startTime: Long,
        stepIndex: Int,
        filters: List<StepFilterConfig?>?,
        screenTrigger: List<StepTriggerConfig?>?,
        eventListener: KpiEventReceiver?
    ) {
        if (isBatteryApiAvailable) {
            V3dLogManager.verbose(
                "BATTERY-CONSUMPTION",
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    ?.toString() + " microamperes"
            )
        }
        // Snapshots the device state when the decision is made, not when start() was called.
        val input = createDoctorInput()
        val verifier = doctorChecker.buildStepChain(this, filters, screenTrigger)
        // A cancelled step skips the rule chain and is rejected with CANCELED.
        val result =
            if (cancelled) CheckResult.rejected(RejectedReason.CANCELED) else verifier.evaluate(
                input
            )
        if (!result.isAccepted) {
            V3dLogManager.verbose(
                TAG,
                "Pre processing requirements are not met : " + result.reason
            )
            // The trigger listener is detached on both branches, so a later event cannot start the
            // step a second time.
            unregisterListener(eventListener)
            finishKpi(
                createRejectedKpi(
                    mode,
                    startTime,
                    stepIndex,
                    reasonFormatter.describe(result, input)
                ),
                false,
                System.currentTimeMillis()
            )
        } else {
            unregisterListener(eventListener)
            // The default below reports a scan failure. That failure still leads into IP
            // collection through onScanFailed().
            onNotOverridden(input, this)
        }
    }

    private fun unregisterListener(listener: KpiEventReceiver?) {
        V3dLogManager.verbose(TAG, "unregisterEventListener()")
        if (listener != null) {
            providerManager.handleIdentifierDetached(listener)
        }
    }

    protected open fun onNotOverridden(input: DeviceSnapshot?, filter: WifiScanFilter) {
        val reason = "Not overridden by step executor : " + javaClass.name
        filter.onScanFailed(reason)
    }

    private val isBatteryApiAvailable: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /**
     * Forwards the scan progress and raw sample to the step listener, if one is set.
     */
    open fun onRawData(scanStatus: Int, timestampUs: Int, data: EQRawDataBase?) {
        if (isBatteryApiAvailable) {
            V3dLogManager.verbose(
                "BATTERY-CONSUMPTION",
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    ?.toString() + " microamperes"
            )
        }
        if (stepCallback != null) {
            var scanStatus = scanStatus
            // Negative statuses are clamped, so -1 reaches the listener as 0.
            if (scanStatus < 0) {
                scanStatus = 0
            }
            // Raw samples reach the listener as KPI parts; a sample that is not one is passed as null.
            stepCallback!!.onStepProgress(scanStatus, timestampUs, data as? EQKpiInterface)
        }
    }

    /**
     * Default implementation
     */
    open fun attachLocationUpdates(kpi: EQKpiBase?) {
        val curTest = kpi
        if (curTest != null) {
            // Runs once location and activity are settled. The result is posted only when the
            // checker accepts the KPI, and finish() then gets either the KPI or null.
            val completed = Runnable {
                val result = resultChecker.shouldRetry(curTest)
                if (result) {
                    sendResult(curTest)
                }
                finish(if (result) curTest else null, System.currentTimeMillis())
            }
            val gpsConfig = config.gps
            val request =
                locationClient.createRequest(
                    null,
                    0,
                    gpsConfig.activityEnabled,
                    looper,
                    object : LocationRequest.LocationRequestListener() {
                        override fun onRequestFinished(
                            finalRequest: LocationRequest,
                            finalLocation: LocationInformation?,
                            finalActivity: ActivityInformation?
                        ) {
                            // a disabled source counts as ready
                            val locationReady = !gpsConfig.isEnabled ||
                                finalLocation != null && !(finalLocation.accuracy > gpsConfig.accuracy)
                            // Activity is ready only when the activity lookup reported SUCCESS.
                            val activityReady = !gpsConfig.activityEnabled ||
                                finalActivity != null && finalActivity.getConnectionStatus() ==
                                ActivityInformation.ConnectionStatus.SUCCESS

                            if (locationReady && activityReady) {
                                completed.run()
                            } else {
                                // request another location update before completing
                                val req = DateFormatter.requestLocationUpdates(
                                    locationClient, gpsConfig, looper,
                                    object : LocationRequest.LocationRequestListener() {
                                        override fun onRequestFinished(
                                            finalRequest2: LocationRequest,
                                            finalLocation2: LocationInformation?,
                                            finalActivity2: ActivityInformation?
                                        ) {
                                            completed.run()
                                        }
                                    })
                                if (req != null) locationClient.addRequest(req)
                            }
                        }

                        override fun onNewLocationInformation(
                            location: LocationInformation?,
                            original: LocationInformation?
                        ) {
                            // Converts the unfiltered original fix into the KPI's GPS part. A KPI
                            // without a GPS part is left unchanged.
                            val gps = curTest.gpsInfos
                            if (gps != null) {
                                sharedLogger.convert(gps, original)
                                curTest.gpsInfos = gps
                            }
                        }

                        override fun onNewActivityInformation(activity: ActivityInformation) {
                            val kpiActivity = curTest.activity
                            // Updates the KPI's activity part only when the KPI already has one.
                            if (kpiActivity != null) {
                                activityKpiMapper.mapActivity(kpiActivity, activity)
                                curTest.activity = kpiActivity
                            }
                        }
                    })
            // The request is stored before it is added so that stopLocationUpdates() can find and
            // cancel it.
            locationClients[curTest] = request
            locationClient.addRequest(request)
        }
    }

    @Deprecated("Use finish(EQKpiBase?, Long)")
    protected open fun completeKpi(completedTest: EQKpiBase?) {
        // -1 is passed on to the listener as the completion timestamp.
        finish(completedTest, -1)
    }

    @Synchronized
    open fun finish(completedTest: EQKpiBase?, timestamp: Long) {
        if (isBatteryApiAvailable) {
            V3dLogManager.verbose(
                "BATTERY-CONSUMPTION",
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    ?.toString() + " microamperes"
            )
            V3dLogManager.verbose(
                "BATTERY-CONSUMPTION",
                " Capacity : " + batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
                    ?.toString() + "microamperes"
            )
            V3dLogManager.verbose(
                "BATTERY-CONSUMPTION",
                " Average : " + batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
                    ?.toString() + "microamperes"
            )
        }
        // The listener hears about completion at most once. The first finish() sets cancelled, and
        // every later call, or any call after an SSM cancel, stays silent.
        if (stepCallback != null && !cancelled) {
            stepCallback!!.onStepComplete(completedTest, timestamp)
        }
        cancelled = true
    }

    protected open fun sendKpi(kpi: EQKpiInterface?, success: Boolean) {
        // -1 becomes the completion timestamp given to the listener.
        finishKpi(kpi, success, -1)
    }

    /**
     * Finish KPI: tags it with the received event, posts it as a result when the checker
     * accepts it and notifies the step listener.
     *
     * @param kpi result kpi
     * @param success whether the KPI was successful or not
     * @param timestamp completion time passed to the step listener
     */
    open fun finishKpi(kpi: EQKpiInterface?, success: Boolean, timestamp: Long) {
        if (isBatteryApiAvailable) {
            V3dLogManager.verbose(
                "BATTERY-CONSUMPTION",
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    ?.toString() + " microamperes"
            )
        }
        // A non-null KPI must be an EQKpiBase, or the cast throws.
        if (kpi != null) {
            (kpi as EQKpiBase?)!!.setEventId(eventId)
        }
        // The checker's verdict is computed once. It decides the posting on the failure path and
        // whether a non-scoring KPI reaches the listener.
        val result = resultChecker.shouldRetry(kpi)
        if (success) {
            val testKpi = kpi as EQKpiBase?
            if (testKpi != null) {
                // A successful SSM KPI only stops its location request and is not posted here. In
                // other modes GPS and activity collection stops, and the KPI is posted if the
                // checker accepts it.
                if (testKpi!!.mode == EQServiceMode.SSM) {
                    stopLocationUpdates(testKpi)
                } else {
                    providerManager.stopCollecting(testKpi!!.gpsInfos)
                    providerManager.stopCollecting(testKpi!!.activity)
                    if (resultChecker.shouldRetry(testKpi)) {
                        sendResult(kpi)
                    }
                }
            }
        } else if (result) {
            sendResult(kpi)
        }
        var completed: EQKpiBase? = null
        // Scoring and shooter KPIs always reach the listener. Any other KPI reaches it only when
        // the checker accepts it, otherwise the listener gets null.
        if ((kpi is ScoringKpi) == true || kpi is ShooterKpi) {
            completed = kpi as EQKpiBase?
        } else if (result) {
            completed = kpi as EQKpiBase?
        }
        finish(completed, timestamp)
    }

    /**
     * Posts the KPI as a result envelope
     *
     * @param kpi result kpi
     */
    private fun sendResult(kpi: EQKpiInterface?) {
        // A null KPI posts nothing. Otherwise the envelope is marked with the isResult flag and
        // posted through kpiSource.
        if (kpi != null) {
            val dataBundle = Bundle()
            dataBundle.putSerializable("isResult", true)
            KpiEnvelopePoster.postEnvelope(KpiEnvelope(kpi, dataBundle), kpiSource)
        }
    }

    protected open fun reportStepConfig(index: Int, config: StepConfig?) {
        // Requires start() to have set the listener.
        stepCallback!!.addStep(index, config)
    }

    /**
     * Each part is freshly filled from providerManager. fromRadio() and setRadioKpi() each get
     * their own filled radio part, and the network detailed state and data saver status come from
     * the data connectivity manager.
     */
    fun createDoctorInput(): DeviceSnapshot {
        val test = kpiSource.dataConnectivityManager
        val inputBuilder = DeviceSnapshot.Builder()
        inputBuilder.fromSim(providerManager.fillKpi(EQSimKpiPart()))
        inputBuilder.fromWifi(providerManager.fillKpi(EQWiFiKpiPart()))
        inputBuilder.fromRadio(providerManager.fillKpi(EQRadioKpiPart()))
        inputBuilder.setTechnologyKpi(providerManager.fillKpi(EQTechnologyKpiPart()))
        val state = test.networkDetailedState
        inputBuilder.setDetailedState(state)
        val saverState = test.dataSaverStatus
        inputBuilder.setDataSaverState(saverState)
        inputBuilder.fromScreen(providerManager.fillKpi(EQScreenKpiPart()))
        inputBuilder.setRadioKpi(providerManager.fillKpi(EQRadioKpiPart()))
        return inputBuilder.build()
    }

    companion object {
        private const val TAG = "V3D-EQ-SCENARIO"
        /**
         * One converter and one mapper are shared by every executor instance.
         */
        @JvmField
        val sharedLogger = GpsKpiConverter()
        @JvmField
        val activityKpiMapper = ActivityInfoMapper()
        /**
         * Triggers on these events are treated as screen conditions, not as awaited events.
         */
        private val screenEvents: List<EQKpiEvents?> =
            object : ArrayList<EQKpiEvents?>() {
                init {
                    add(EQKpiEvents.SCREEN_ON)
                    add(EQKpiEvents.SCREEN_OFF)
                }
            }

        /**
         * Runs under base's monitor, so it cannot interleave with finish(), startWhenReady() or
         * cancel().
         */
        @JvmStatic
        fun runTestStep(
            base: EQBaseStepExecutor<*>,
            serviceMode: EQServiceMode,
            startTime: Long,
            stepId: Int,
            data: DeviceSnapshot?
        ) {
            synchronized(base) {
                V3dLogManager.verbose(TAG, "runTest()")
                if (base.isBatteryApiAvailable) {
                    V3dLogManager.verbose(
                        "BATTERY-CONSUMPTION",
                        base.batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                            ?.toString() + " microamperes"
                    )
                }
                val verifier = base.doctorChecker.buildDataChain(
                    base.getResources(),
                    serviceMode,
                    base.config
                )
                // A cancelled step is refused with CANCELED without evaluating the data chain.
                val result: CheckResult = if (base.cancelled) CheckResult.rejected(RejectedReason.CANCELED) else verifier.evaluate(
                    data
                )
                val accepted = result.isAccepted
                if (accepted) {
                    V3dLogManager.verbose(TAG, "conditions met, start the test()")
                    base.executeTest(serviceMode, startTime, stepId)
                } else {
                    // The refusal reason is ranked with the SSM priority table in SSM mode and
                    // with the OCM table otherwise.
                    val priority =
                        (if (serviceMode == EQServiceMode.SSM) DefaultReasonPriority() else OcmReasonCode())
                            .priorityOf(result.reason)
                    V3dLogManager.debug(TAG, "Won't start step for reason : " + result.reason)
                    // Exactly priority 5 yields a rejected KPI. Any other value, for example 3,
                    // yields a not-started KPI, and both go through finishKpi() as failures.
                    if (priority != 5) {
                        base.finishKpi(
                            base.createNotStartedKpi(
                                serviceMode,
                                startTime,
                                stepId,
                                base.reasonFormatter.describe(result, data)
                            ),
                            false,
                            System.currentTimeMillis()
                        )
                    } else {
                        base.finishKpi(
                            base.createRejectedKpi(
                                serviceMode,
                                startTime,
                                stepId,
                                base.reasonFormatter.describe(result, data)
                            ),
                            false,
                            System.currentTimeMillis()
                        )
                    }
                }
            }
        }
    }
}
