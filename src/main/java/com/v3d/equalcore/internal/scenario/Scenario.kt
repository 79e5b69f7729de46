/*
 * Runs a configured chain of test steps on a dedicated thread, repeating them over iterations and
 * saving progress so that a scheduled task can pick up where it stopped. start() arms an optional
 * duration timer and launches MainLoop, whose run() reloads saved state and either schedules a
 * later launch or calls manageStep. manageStep picks the step at currentStep and posts it to
 * StepHandler, which builds the executor, stores it as currentStepExecutor, saves state and starts
 * it. The shared status field links these parts: stop() and the timer set ABORTED or TIMEREACH and
 * cancel the running executor, and manageStep and manageIteration check it before moving on. In
 * SSM mode, long pauses, inactive windows and iteration ends save state and hand a
 * ScheduleCriteria to scheduler rather than waiting in-process.
 */
package com.v3d.equalcore.internal.scenario

import android.content.Context
import android.os.Looper
import android.os.Message
import com.symetia.mobile.android.mytelstra.view.DateFormatter
import com.v3d.android.library.core.anonymous.AnonymousFilterSet
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.equalcore.external.EQService
import com.v3d.equalcore.external.EQServiceMode
import com.v3d.equalcore.internal.api.ManagerRegistry
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig
import com.v3d.equalcore.internal.enums.EQServiceFactory
import com.v3d.equalcore.internal.exception.EQFunctionalException
import com.v3d.equalcore.internal.exception.EQTechnicalException
import com.v3d.equalcore.internal.kpi.EQKpiBase
import com.v3d.equalcore.internal.kpi.EQKpiInterface
import com.v3d.equalcore.internal.kpi.base.EQPingKpi
import com.v3d.equalcore.internal.provider.KpiProviderService
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter
import com.v3d.equalcore.internal.scenario.timer.DelayCalculator
import com.v3d.equalcore.internal.scenario.state.ScenarioState
import com.v3d.equalcore.internal.scenario.state.storage.ScenarioStateStore
import com.v3d.equalcore.internal.taskcreation.TaskEventListener
import com.v3d.equalcore.internal.survey.service.EQSurveyImpl
import com.v3d.equalcore.internal.survey.service.EQSurveyImplManager
import com.v3d.equalcore.internal.task.ScheduleCriteria
import com.v3d.equalcore.internal.utils.WeakReferenceHandler
import com.v3d.equalcore.internal.utils.permission.PermissionChecker
import k.e.b.a.log.LogUtil
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * surveyManager and looper may be null. A null surveyManager only disables survey creation and
 * submission, but looper is force-unwrapped on the SSM adaptive-timer path in manageStep.
 */
class Scenario(private val context: Context, config: ScenarioConfig, private val serviceMode: EQServiceMode, private val scenarioStateStore: ScenarioStateStore, private val helper: PermissionChecker?, private val environment: AnonymousFilterSet, private val serviceProvider: ManagerRegistry, private val providerManager: KpiProviderService, private val surveyManager: EQSurveyImplManager?, private val looper: Looper?) {

    /**
     * Built from config through ScenarioConfig(config). All later reads of steps, iterations and
     * index use this instance, while delayCalculator, stepSettings and the init block read config
     * directly.
     */
    val scenarioConfig: ScenarioConfig = ScenarioConfig(config)
    /**
     * Stays UNDEFINED until start() runs. It becomes RUNNING there, or FAILURE if MainLoop
     * creation throws. stop() sets ABORTED, the duration timer sets TIMEREACH, and manageIteration
     * sets SUCCESS once the iteration count is exceeded.
     */
    var status = EQScenarioStatus.UNDEFINED
        private set
    /**
     * Null until start() creates the thread. saveCurrentState and uploadSurvey force-unwrap it, so
     * they must only be called after a successful start().
     */
    var mainLoop: MainLoop? = null
    val delayCalculator: DelayCalculator = DelayCalculator(config.adaptiveTimer, config.randomTimer, config.schedule)
    /**
     * Passed to every step executor that StepHandler builds. It is constructed only from the
     * ignore-cancel flag of config.
     */
    private val stepSettings: ScenarioKpiChecker = ScenarioKpiChecker(config.isIgnoreCancelMode)
    var listener: ScenarioEventListener? = null
    /**
     * Fires onTimeReached after the configured duration. A new start() cancels and replaces it,
     * and each terminal callback in MainLoop cancels it.
     */
    private var timer: Timer? = null
    /**
     * Receives the ScheduleCriteria whenever the run must resume later instead of continuing on
     * this thread.
     */
    var scheduler: TaskEventListener? = null
    /**
     * Set by StepHandler when a step starts and cleared by manageStep before the next step is
     * chosen. stopScenario and onTimeReached cancel the run through this reference.
     */
    var currentStepExecutor: EQBaseStepExecutor<*>? = null
        private set
    /**
     * GPS speed from the last adaptive-timer collection, reset to 0 when no speed is reported; it
     * drives delayCalculator.getDelayForRate.
     */
    private var lastSpeed: Float = 0.0f
    /**
     * Time the adaptive-timer GPS request began; onGpsCollected subtracts the elapsed collection
     * time from the computed delay.
     */
    private var stepStartTime: Long = 0
    private var survey: EQSurveyImpl? = null

    init {
        // A survey is created up front only when both a questionnaire and a manager exist;
        // otherwise getActiveSurvey retries later.
        if (config.questionnaire != null && surveyManager != null) {
            survey = createSurvey()
        }
    }

    /**
     * Creates the survey lazily when none is held. Since uploadSurvey clears the field after a
     * successful submit, the next call builds a fresh survey for the same questionnaire.
     */
    fun getActiveSurvey(): EQSurveyImpl? {
        if (survey == null && scenarioConfig.questionnaire != null) {
            survey = createSurvey()
        }
        return survey
    }

    /**
     * Returns null when the manager or questionnaire is missing or the manager throws
     * EQTechnicalException. The survey is always requested as CHAINED_TEST in OCM mode, whatever
     * serviceMode this scenario runs in.
     */
    private fun createSurvey(): EQSurveyImpl? {
        var eqSurveyImpl: EQSurveyImpl? = null
        try {
            if (surveyManager != null && scenarioConfig.questionnaire != null) {
                eqSurveyImpl = surveyManager.createSurvey(EQService.CHAINED_TEST, EQServiceMode.OCM, scenarioConfig.questionnaire!!.cellId, "OCM")
            }
        } catch (e: EQTechnicalException) {
            LogUtil.warning(TAG, "can\'t get survey on survey manager")
        }

        return eqSurveyImpl
    }

    /**
     * Counts the steps that are not pauses, for progress reporting; for example [download, pause,
     * upload] gives 2.
     */
    private fun countNonPauseSteps(steps: ArrayList<StepConfig>): Int {
        var nonPauseStepsCount = 0
        for (step in steps) {
            if (step !is PauseStepConfig) {
                nonPauseStepsCount++
            }
        }
        return nonPauseStepsCount
    }

    /**
     * Persists MainLoop's current step, iteration, sequence start and sequence, together with the
     * epoch-millisecond time at which the run should resume.
     */
    fun saveCurrentState(nextLaunch: Long, sequence: Int): Boolean {
        return saveScenarioInformation(scenarioConfig.index, mainLoop!!.currentStep, mainLoop!!.iteration, mainLoop!!.sequenceStart, nextLaunch, sequence)
    }

    /**
     * Returns the store's success flag. The values saved here are what MainLoop.run reads back on
     * the next launch.
     */
    private fun saveScenarioInformation(scenarioId: Int, stepIndex: Int, iterationIndex: Int, scenarioStart: Long, nextLaunch: Long, sequence: Int): Boolean {
        LogUtil.debug(TAG, "saveScenarioInformation($scenarioId, $stepIndex, $iterationIndex, $scenarioStart, $nextLaunch, $sequence)")
        return scenarioStateStore.saveState(ScenarioState(scenarioId, stepIndex, iterationIndex, scenarioStart, nextLaunch, sequence))
    }

    @Throws(EQFunctionalException::class)
    fun start() {
        // Only OCM mode refuses a second start while RUNNING, with error code 13000; in other
        // modes a new call replaces mainLoop and the timer.
        if (serviceMode == EQServiceMode.OCM && status == EQScenarioStatus.RUNNING) {
            throw EQFunctionalException(13000, "Unable to start scenario : $this, Scenario Manager is already use")
        }

        LogUtil.debug(TAG, "start(" + scenarioConfig.index + ")")

        // An empty step list only logs a warning: status keeps its previous value and no thread
        // starts.
        if (scenarioConfig.steps.size <= 0) {
            LogUtil.warning(TAG, "start() empty scenario")
        } else {
            try {
                // priority is used as the run duration in seconds; for example 120 arms the timer
                // for 120000 ms, after which onTimeReached cancels the current step.
                if (scenarioConfig.priority > 0) {
                    timer?.cancel()
                    timer = Timer("TIMER_ScenarioManager_StartTimeout_" + System.currentTimeMillis());
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            LogUtil.info(TAG, "Scenario duration is reached")
                            onTimeReached("Duration is reached")
                        }
                    }, (scenarioConfig.priority * 1000).toLong())
                }
                // RUNNING is set before the thread starts, so the status checks in manageStep see
                // it from the first step.
                status = EQScenarioStatus.RUNNING
                // The loop's fields are assigned inside apply before start(), so the new thread
                // sees them when run() begins. The scenarioId setter may keep its previous value
                // for some indexes.
                mainLoop = MainLoop(context, scenarioConfig.isSequential).apply {
                    priority = Thread.MAX_PRIORITY
                    listener = this@Scenario.listener
                    serviceMode = this@Scenario.serviceMode
                    scenarioId = this@Scenario.scenarioConfig.index
                    start()
                }

            } catch (error: Exception) {
                LogUtil.debug(TAG, "Exception while starting MainLoop a in dedicated thread")
                status = EQScenarioStatus.FAILURE
            }
        }
    }

    /**
     * Does nothing when start() never created a MainLoop.
     */
    fun stop(reason: String) {
        LogUtil.debug(TAG, "stop(${scenarioConfig.index}, $reason)")
        if (mainLoop != null) {
            stopScenario(reason)
        }
    }

    /**
     * Sets ABORTED before cancelling, so the next manageStep or manageIteration call fires the
     * aborted callback instead of starting another step.
     */
    private fun stopScenario(reason: String) {
        LogUtil.debug(TAG, "stopScenario(" + scenarioConfig.index + ")")
        status = EQScenarioStatus.ABORTED
        currentStepExecutor?.cancel(reason)
    }

    /**
     * Runs on the timer thread. TIMEREACH makes the next manageStep or manageIteration call fire
     * the time-reached callback instead of continuing.
     */
    private fun onTimeReached(reason: String) {
        LogUtil.debug(TAG, "stop(${scenarioConfig.index})")
        status = EQScenarioStatus.TIMEREACH
        currentStepExecutor?.cancel(reason)
    }


    /**
     * Submits only a completed survey and only once sequenceStart is positive. A call with
     * startIsCompleted false also needs an earlier call with true to have set hasStarted. Trace:
     * calling (s, true) with sequenceStart 1000 sets hasStarted, so a later (s, false) call also
     * submits.
     */
    fun uploadSurvey(survey: EQSurveyImpl?, startIsCompleted: Boolean) {
        var submit = false
        val scenarioStart = mainLoop!!.sequenceStart
        if (startIsCompleted) {

            hasStarted = true
        }

        if ((startIsCompleted && scenarioStart > 0 || !startIsCompleted && scenarioStart > 0 && hasStarted) && survey != null && survey.isCompleted) {
            // Tags the survey with the sequence start and keeps it, so a failed submit leaves it
            // available for a retry.
            this.survey = survey.also { it.scenarioId = scenarioStart }

            if (surveyManager != null) {
                try {
                    // Collects one service name per distinct step service; the set drops
                    // duplicates, and its iteration order sets the order of the names.
                    val services = hashSetOf<String>()
                    for (step in scenarioConfig.steps) {
                        if (step.service != null) {
                            services.add(EQServiceFactory.getServiceInternal(step.service!!).getServiceName())
                        }
                    }

                    val servicesArray = services.toTypedArray()
                    val data = StringBuilder()
                    // Joins the names with commas; for example ["A", "B", "C"] gives "A,B,C", and
                    // an empty set gives an empty string.
                    if (servicesArray.isNotEmpty()) {
                        for (i in 0 until servicesArray.size - 1)
                            data.append(servicesArray[i]).append(",")
                        data.append(servicesArray[servicesArray.size - 1])
                    }
                    surveyManager.submitSurvey(survey, data.toString());
                    submit = true
                } catch (ex: Exception) {
                    submit = false;
                }
            } else {
                submit = false;
            }
            // The held survey is cleared only after a successful submit.
            if (submit) {
                this.survey = null
            }
        }


    }

    /**
     * Latch read by uploadSurvey. In this class it is only ever set to true, never back to false.
     */
    private var hasStarted = false

    /**
     * adaptiveTiming comes from the sequential flag of the config. run() performs only the first
     * dispatch or schedule; later steps advance through manageStep calls made outside run().
     */
    inner class MainLoop(context: Context, val adaptiveTiming: Boolean) : Thread() {

        var serviceMode: EQServiceMode? = null
        /**
         * Loaded from saved state and written back unchanged with every save.
         */
        var sequence: Int = 0
        /**
         * Carried into the next pause's length when adaptiveTiming is on: what remains of it after
         * the time elapsed since the last step is added to the pause.
         */
        var remainingTime: Long = 0
        /**
         * Starts at 1 and is replaced by the saved iteration in run(). manageIteration and the SSM
         * scheduling paths increment it.
         */
        var iteration = 1
            private set
        /**
         * Index into the step list; a value equal to the list size means the current iteration is
         * finished.
         */
        var currentStep = 0
        var listener: ScenarioEventListener? = null
        /**
         * Stays -1 until run() loads state, which keeps uploadSurvey from submitting before then.
         */
        var sequenceStart = -1L
            private set
        /**
         * Several hard-coded values are ignored, leaving the previous id in place.
         */
        var scenarioId: Int = 0
            set(value) {
                // these scenario ids are not kept
                if (value != 11113 && value != 11111 && value != 11112) {
                    field = value
                }
            }
        /**
         * Updated just before each step is posted. StepHandler measures the dispatch latency
         * against it, and adaptive pauses subtract the time elapsed since it.
         */
        var lastStepStart = System.currentTimeMillis()
            private set
        val currentExecutor: EQBaseStepExecutor<*>?
            get() = currentStepExecutor
        private val locationClient = providerManager.serviceHub.locationClient
        /**
         * Step messages are handled in StepHandler.onMessage, which holds this loop only through
         * WeakReferenceHandler.
         */
        val handler: StepHandler = StepHandler(context, this@MainLoop, this@Scenario, looper)


        fun canRunStep(stepIndex: Int, stepName: String): Boolean {
            // listener is force-unwrapped, so it must be set before a step asks this.
            return listener!!.canRunStep(stepIndex, stepName)
        }


        fun onScenarioStepReady(iteration: Int, stepIndex: Int, impl: EQBaseStepExecutor<*>?) {
            LogUtil.debug(TAG, "onScenarioStepReady()")
            listener?.onStepStarted(iteration, stepIndex, impl);
        }

        override fun run() {
            LogUtil.verbose(TAG, "run()")
            LogUtil.debug(TAG, "fireScenarioStartedCallback()")
            listener?.onStopRequested();
            // The saved state decides where the run resumes: sequenceStart, iteration, step and
            // sequence all come from it.
            val state = scenarioStateStore.loadState(scenarioConfig.index)
            sequenceStart = state.scenarioId
            iteration = state.iterationIndex
            currentStep = state.stepIndex
            sequence = state.retry
            LogUtil.info(TAG, "current iteration: $iteration")
            LogUtil.info(TAG, "current step: $currentStep")
            var nextLaunch = state.nextLaunch

            // An identifier of -1 marks a first schedule, which delayCalculator may handle
            // differently when randomizing.
            val isFirstSchedule = (state.identifier == -1)
            val randomed = delayCalculator.isRandomized(isFirstSchedule);
            // && binds tighter than ||: the run defers when a saved launch time is still ahead, or
            // whenever randomization applies. For example, with nextLaunch at now+60000 it saves
            // and schedules; with nextLaunch -1 and no randomization it calls manageStep(-1) at
            // once.
            if (nextLaunch != -1L && nextLaunch >= System.currentTimeMillis() || randomed) {
                if(randomed)
                    // Randomization replaces any saved launch time with now plus a random delay.
                    nextLaunch = System.currentTimeMillis() + delayCalculator.getRandomDelay(isFirstSchedule);
                LogUtil.verbose(TAG, "First delay")
                saveCurrentState(nextLaunch, sequence)
                scheduler?.onTaskScheduled(null, createScheduleCriteria(nextLaunch))
            } else {
                manageStep(-1L)
            }
        }

        fun addStep(type: Int, step: StepConfig?) {
            listener!!.addStep(type, step)
        }

        /**
         * Also reports the step's position among non-pause steps. For example, with [A, pause, B]
         * and stepIndex 2, the listener gets 1 step before and 2 in total.
         */
        fun onScenarioStepProgress(
                currentStepExecutor: EQBaseStepExecutor<*>?,
                iteration: Int,
                stepIndex: Int,
                progressInPercent: Int,
                speedInBytesPerSec: Int,
                part: EQKpiInterface?
        ) {
            LogUtil.debug(TAG, "onScenarioStepProgress()")
            listener?.onStepUpdated(iteration, stepIndex, currentStepExecutor, progressInPercent, speedInBytesPerSec, part, countStepsBefore(this@Scenario, stepIndex, scenarioConfig.steps), countNonPauseSteps(scenarioConfig.steps))
        }

        fun onScenarioStepComplete(currentStepExecutor: EQBaseStepExecutor<*>?, iteration: Int, stepIndex: Int, kpi: EQKpiInterface?) {
            LogUtil.debug(TAG, "onScenarioStepComplete event at : ${System.currentTimeMillis()}")
            listener?.onStepProgress(iteration, stepIndex, currentStepExecutor, kpi);
        }

        private fun manageIteration(currentTime: Long) {
            LogUtil.debug(TAG, "manageIteration($iteration / ${scenarioConfig.iterations})")
            // Abort and time-reached take precedence over advancing, so a stopped run ends here
            // without starting another iteration.
            if (EQScenarioStatus.ABORTED === status) {
                fireScenarioAbortedCallback()
            } else if (EQScenarioStatus.TIMEREACH === status) {
                fireScenarioSessionTimeReachCallback()
            } else {
                currentStep = 0
                iteration++

                if (scenarioConfig.iterations > 0 && iteration > scenarioConfig.iterations) {
                    status = EQScenarioStatus.SUCCESS
                    LogUtil.debug(TAG, "manageIteration() Scenario is finished")
                    fireScenarioCompleteCallback()
                    if (this@Scenario.serviceMode == EQServiceMode.SSM) {
                        // Saves a launch time of Long.MAX_VALUE, so a later reload in run() finds
                        // it still ahead and only schedules instead of running another step.
                        saveScenarioInformation(scenarioConfig.index, 0, ++iteration, sequenceStart, Long.MAX_VALUE, sequence)
                        scheduler?.onTaskRescheduled(null, null, false)
                    }
                } else {
                    // currentStep was just set to 0, so the iteration-start callback fires on
                    // every pass through this branch.
                    if (currentStep == 0) {
                        fireScenarioIterationStartCallback(iteration)
                    }
                    manageStep(currentTime)
                }
            }
        }

        /**
         * currentTime is -1 when called from run() and from the internal iteration paths. It is
         * subtracted from non-adaptive pause durations below.
         */
        fun manageStep(currentTime: Long) {
            val stepListSize: Int = scenarioConfig.steps.size
            val steps = scenarioConfig.steps

            if (EQScenarioStatus.ABORTED === status) {
                fireScenarioAbortedCallback()
            } else if (EQScenarioStatus.TIMEREACH === status) {
                fireScenarioSessionTimeReachCallback()
            } else {
                // Cleared first, so stop() or the timer cannot cancel an executor that has already
                // finished while the next step is being chosen.
                currentStepExecutor = null
                // currentStep has passed the last step, so the iteration is over. In SSM the next
                // iteration is scheduled, unless this was the last one. In other modes it goes
                // straight on through manageIteration.
                if (currentStep + 1 > stepListSize) {
                    if (this@Scenario.serviceMode == EQServiceMode.SSM) {
                        // The last configured iteration has ended, so manageIteration raises the
                        // counter past the limit and completes the run.
                        if (scenarioConfig.iterations > 0 && iteration >= scenarioConfig.iterations) {
                            manageIteration(-1L)
                        } else if (scenarioConfig.adaptiveTimer.isEnabled) {
                            stepStartTime = System.currentTimeMillis()
                            val config = steps[stepListSize - 1]

                            /** start process of adaptive timer  */
                            val eqPingKpi = EQPingKpi(this@Scenario.serviceMode)
                            val request = DateFormatter.requestLocationUpdates(locationClient, config.gps, looper!!, object : LocationRequest.LocationRequestListener() {

                                // Activity and location updates fill the ping KPI only when it
                                // already carries the matching part; a null part is left
                                // untouched.
                                override fun onNewActivityInformation(activityInformation: ActivityInformation) {
                                    val dataPart = eqPingKpi.activity
                                    if (dataPart != null) {
                                        activityUpdater.mapActivity(dataPart, activityInformation)
                                        eqPingKpi.activity = dataPart
                                    }
                                }


                                override fun onNewLocationInformation(firstInformation: LocationInformation?, lastInformation: LocationInformation?) {
                                    val dataPart = eqPingKpi.gpsInfos
                                    if (dataPart != null) {
                                        gpsUpdater.convert(dataPart, lastInformation)
                                        eqPingKpi.gpsInfos = dataPart
                                    }
                                }

                                // The next iteration is scheduled only once the location request
                                // finishes.
                                override fun onRequestFinished(request: LocationRequest, lastKnownLocation: LocationInformation?, activityInformation: ActivityInformation?) {
                                    onGpsCollected(eqPingKpi)
                                }
                            })
                            if (request != null) locationClient.addRequest(request)
                            /** end process of adaptive timer  */
                        } else {

                            // Fixed pause between iterations: a positive delay saves step 0 of the
                            // next iteration and schedules it, and a zero delay moves on to the
                            // next iteration at once.
                            val calculatedPauseDelay = delayCalculator.getPauseDelay(null)
                            if (calculatedPauseDelay > 0) {
                                val nextLaunch = System.currentTimeMillis() + calculatedPauseDelay
                                // The prefix ++ changes the iteration field itself, so the loop's
                                // counter and the saved state both move to the next iteration.
                                saveScenarioInformation(scenarioConfig.index, 0, ++iteration, sequenceStart, nextLaunch, sequence)
                                scheduler?.onTaskScheduled(null, createScheduleCriteria(nextLaunch))

                            } else {
                                manageIteration(-1L)
                            }


                        }

                    } else {
                        // Outside SSM, the loop moves straight into the next iteration on the same
                        // call chain.
                        fireScenarioIterationCompleteCallback(iteration)
                        manageIteration(currentTime)
                    }
                } else {
                    LogUtil.debug(TAG, "ManageStep( Index: " + currentStep + "/" + stepListSize + ", Iteration :" + iteration + "/" + scenarioConfig.iterations + ", " + currentTime + ")")
                    var current = steps[currentStep]
                    val totalSize: Int = scenarioConfig.steps.size
                    LogUtil.info(TAG, "Start Current step: $current ; $currentStep/$totalSize for scenario Id : $scenarioId")
                    val currentTimestamp = System.currentTimeMillis()

                    // An SSM pause saves the position after the pause. It defers to the scheduler
                    // when the delay is over IGNORABLE_DELAY or the pause is the last step;
                    // otherwise the pause runs in-process. For example, 20000 ms is scheduled,
                    // while 10000 ms followed by another step falls through.
                    if (current is PauseStepConfig && this@Scenario.serviceMode === EQServiceMode.SSM) {
                        val calculatedPauseDelay = delayCalculator.getPauseDelay(current)
                        val nextLaunch = currentTimestamp + calculatedPauseDelay
                        saveScenarioInformation(scenarioConfig.index, currentStep + 1, iteration, sequenceStart, nextLaunch, sequence)
                        if (calculatedPauseDelay > IGNORABLE_DELAY || currentStep + 1 >= totalSize) {
                            scheduler?.onTaskScheduled(null, createScheduleCriteria(nextLaunch))
                            LogUtil.debug(TAG, "fireScenarioPauseCallback()")
                            return
                        }
                    } else if (this@Scenario.serviceMode === EQServiceMode.SSM && !delayCalculator.isActiveNow()) {
                        val timeToNextWindow = delayCalculator.getTimeToNextWindow()
                        val nextLaunch = currentTimestamp + timeToNextWindow
                        saveCurrentState(nextLaunch, sequence)
                        scheduler?.onTaskScheduled(null, createScheduleCriteria(nextLaunch))
                        return
                    }

                    if (current is PauseStepConfig) {
                        var currentConf = current
                        // Adaptive pause example: duration 30 s, remainingTime 5000 ms and 2000 ms
                        // elapsed since the last step give 30000 + 3000 = 33000 ms, rounded to 33
                        // s.
                        if (adaptiveTiming) {
                            val remaining = remainingTime - (currentTimestamp - lastStepStart)
                            val duration = currentConf.duration * 1000 + remaining
                            LogUtil.verbose(TAG, "" + (currentConf.duration * 1000) + " + (" + remainingTime + " - (" + currentTimestamp + " - " + lastStepStart + ")) = " + duration);
                            currentConf = PauseStepConfig(Math.round(duration / 1000f), current.roamingMode)
                        } else {
                            // Non-adaptive example: duration 30 with currentTime -1 gives (30000 +
                            // 1) / 1000 = 30 s.
                            val convertedPause = ((currentConf.duration * 1000 - currentTime) / 1000L).toInt()
                            currentConf = PauseStepConfig(convertedPause, current.roamingMode)
                        }

                        current = currentConf
                    }
                    lastStepStart = currentTimestamp;
                    LogUtil.info(TAG, "ManageStep() Start the step")
                    // what 0 runs the attached step; StepHandler treats what 1 as a stop carrying
                    // its reason string.
                    handler.sendMessage(handler.obtainMessage(0, current))

                }
            }
        }

        /**
         * The delay is in milliseconds and is floored at 0. For example, a computed 300000 ms
         * delay minus 20000 ms spent collecting GPS gives a launch 280000 ms from now, saved as
         * step 0 of the next iteration.
         */
        private fun onGpsCollected(kpi: EQKpiInterface) {
            LogUtil.debug(TAG, "onScenarioStepGpsCollected");
            val gpsCollectedTimestamp = System.currentTimeMillis() - stepStartTime;
            lastSpeed = 0f
            if (kpi is EQKpiBase) {
                val info = kpi.gpsInfos
                // A missing or zero speed leaves lastSpeed at 0, so the delay is computed for a
                // stationary device.
                if (info != null && (info.protoSpeed ?: 0.0f) != 0.0f) {
                    lastSpeed = info.protoSpeed ?: 0.0f

                    LogUtil.info(TAG, "add gps speed to " + info.getProtoSpeed() + ", with service: " + "GLOBAL")
                    LogUtil.info(TAG, "last lat: " + info.getLatitude() + ", last long: " + info.getLongitude())
                }
            }
            LogUtil.verbose(TAG, "startAdaptiveTimerPauseStep")
            val calculatedDelay = delayCalculator.getDelayForRate(lastSpeed)
            LogUtil.debug(TAG, "Calculated adaptive timer = $calculatedDelay")
            LogUtil.debug(TAG, "Gps Collection delta = " + gpsCollectedTimestamp)
            var realDelay = calculatedDelay - gpsCollectedTimestamp
            if (realDelay < 0) {
                realDelay = 0L
            }
            LogUtil.verbose(TAG, "adaptive timer with " + (realDelay) + " seconds, Last GPS speed:" + lastSpeed);
            val nextLaunch = System.currentTimeMillis() + realDelay
            saveScenarioInformation(scenarioConfig.index, 0, ++iteration, sequenceStart, nextLaunch, sequence)
            scheduler?.onTaskScheduled(null, createScheduleCriteria(nextLaunch))
        }

        /**
         * The start time is not exact, and the network requirement comes from the scenario config.
         */
        fun createScheduleCriteria(timestamp: Long): ScheduleCriteria {
            LogUtil.info(TAG, "Chained test ${scenarioConfig.index} step schedule at ${Date(timestamp)}");
            val criteria = ScheduleCriteria();
            criteria.startTimestamp = (timestamp);
            criteria.setIsExactTimeRequired(false);
            criteria.requiredNetworkType = scenarioConfig.needsNetwork()
            return criteria;
        }

        /**
         * Each terminal callback calls uploadSurvey with false, which submits only after an
         * earlier call with true. It then cancels the duration timer and notifies the scenario
         * listener.
         */
        private fun fireScenarioAbortedCallback() {
            LogUtil.debug(TAG, "fireScenarioAbortedCallback()")
            uploadSurvey(survey, false)
            timer?.cancel()
            this@Scenario.listener?.onScenarioFinished()
        }

        private fun fireScenarioCompleteCallback() {
            LogUtil.debug(TAG, "fireScenarioCompleteCallback()")
            uploadSurvey(survey, false)
            timer?.cancel()
            this@Scenario.listener?.onScenarioPaused()
        }

        private fun fireScenarioSessionTimeReachCallback() {
            LogUtil.debug(TAG, "fireScenarioSessionTimeReachCallback()")
            uploadSurvey(survey, false)
            timer?.cancel()
            this@Scenario.listener?.onScenarioResumed()
        }

        private fun fireScenarioIterationStartCallback(iteration: Int) {
            LogUtil.debug(TAG, "fireScenarioIterationStartCallback($iteration)")
            this@Scenario.listener?.onStepSkipped(iteration);
        }

        private fun fireScenarioIterationCompleteCallback(iteration: Int) {
            LogUtil.debug(TAG, "fireScenarioIterationCompleteCallback($iteration)")
            this@Scenario.listener?.onScenarioStarted(iteration)
        }
    }

    /**
     * Holds the MainLoop only weakly through WeakReferenceHandler, but the Scenario strongly, for
     * the executor dependencies.
     */
    class StepHandler(context: Context, mainLoop: Scenario.MainLoop, scenario: Scenario, looper: Looper?) : WeakReferenceHandler<Scenario.MainLoop>(mainLoop, looper) {
        private val context: Context;
        val scenario: Scenario;

        init {
            this.context = context;
            this.scenario = scenario;
        }

        override fun onMessage(mainLoop: Scenario.MainLoop, msg: Message) {
            // Measures how long the message waited since manageStep set lastStepStart.
            val duration = System.currentTimeMillis() - mainLoop.lastStepStart
            LogUtil.debug(TAG, "handleMessage " + msg.what + " in " + duration + " ms")
            if (msg.what == 1) {
                scenario.stopScenario(msg.obj as String)
            } else {
                var step = msg.obj as StepConfig
                // Adaptive pauses are shortened by that wait; for example, a 33 s pause that
                // waited 400 ms becomes round(32.6) = 33 s.
                if (step is PauseStepConfig && mainLoop.adaptiveTiming) {
                    val pause = step as PauseStepConfig
                    step = PauseStepConfig(Math.round((pause.duration * 1000.0f - duration) / 1000.0f), pause.roamingMode)
                }

                val impl = step.getStepExecutor(context, scenario.stepSettings, scenario.helper, scenario.environment, scenario.serviceProvider, scenario.providerManager, scenario.looper)
                // Stored before starting, so stop() or the timer can cancel this step as soon as
                // it runs.
                scenario.currentStepExecutor = impl
                // The saved launch time is now, so a later reload in run() finds it already passed
                // and runs this step again at once, unless delayCalculator applies randomization.
                scenario.saveCurrentState(System.currentTimeMillis(), scenario.mainLoop!!.sequence)
                impl.start(scenario.serviceMode, ScenarioStepListenerImpl(this, mainLoop, impl), mainLoop.sequenceStart, mainLoop.iteration)
            }
        }
    }


    enum class EQScenarioStatus {
        UNDEFINED, RUNNING, SUCCESS, FAILURE, ABORTED,
        /**
         * The configured scenario duration has been reached
         */
        TIMEREACH
    }

    companion object {

        private const val TAG = "V3D-EQ-SCENARIO"

        /**
         * In milliseconds. SSM pauses at or below this length run in-process unless they are the
         * last step.
         */
        private const val IGNORABLE_DELAY = 15000L

        /**
         * Shared by all instances; the adaptive-timer location callbacks use them to fill the ping
         * KPI.
         */
        private val gpsUpdater = GpsKpiConverter();
        private val activityUpdater = ActivityInfoMapper();
        /**
         * An index past the end counts every non-pause step; for example, [A, pause, B] with index
         * 5 gives 2, and index 2 also gives 1.
         */
        private fun countStepsBefore(scenario: Scenario, stepIndex: Int, steps: ArrayList<StepConfig>): Int {
            var nonPauseStepCount = 0
            if (stepIndex > steps.size) {
                nonPauseStepCount = scenario.countNonPauseSteps(steps)
            } else {
                for (i in 0 until stepIndex) {
                    if (steps[i] !is PauseStepConfig) {
                        nonPauseStepCount++
                    }
                }
            }
            return nonPauseStepCount
        }
    }

}
