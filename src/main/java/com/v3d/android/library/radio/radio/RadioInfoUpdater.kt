/*
 * Collects cell information for CellInformationProcessor by polling the telephony service, but
 * only while the listener's cell info callback is not delivering updates. start() creates a timer
 * with a one-shot task that runs three seconds later and checks
 * RadioPhoneStateListener.cellInfoCallbackWorking. If the callback has fired, that task calls
 * stop(); otherwise it schedules a CellInfoPollTask every second. Each tick hands processor
 * updates to one single-thread executor, so they run one at a time in submission order. start(),
 * stop() and the delayed check all lock the same updater instance.
 */
package com.v3d.android.library.radio.radio

import android.Manifest
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import k.e.b.a.log.LogUtil
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Updates frequently the radio information using the radio API Cellinfo
 *
 * @param simInfoProvider The provider for SIM information
 * @param telephonyManager Android API telephony service manager
 * @param cellInformationProcessor The cellinfomanager
 * @param phoneStateListener Phone state listener for callbacks
 */
class RadioInfoUpdater(
        private val simInfoProvider: RadioSimInformationProvider,
        private val telephonyManager: TelephonyManager,
        private val cellInformationProcessor: CellInformationProcessor,
        private val phoneStateListener: RadioPhoneStateListener
) : ContextWrapper(simInfoProvider.context) {
    /**
     * Set by start() and cleared by stop(); null whenever no timer is running.
     */
    private var pollTask: TimerTask? = null
    /**
     * Single worker thread that runs every processor update from the poll task; it is created once
     * and reused across start/stop cycles.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Non-null exactly while started; start() uses it as the already-running marker.
     */
    private var pollTimer: Timer? = null

    /**
     * Start the timer task
     */
    @Synchronized
    fun start(): Boolean {
        // A second call while a timer exists does nothing and returns false; after stop() a new
        // timer can be created.
        if (pollTimer == null) {
            // Set timer for polling every second.
            pollTimer = Timer(this::class.java.simpleName)
            // A fresh task is built on each start, since a cancelled TimerTask cannot be scheduled
            // again.
            pollTask = CellInfoPollTask(simInfoProvider, telephonyManager, executor, cellInformationProcessor, phoneStateListener)
            // After 3 seconds, poll only if the cell info callback never fired, otherwise stop.
            val timerTask = object : TimerTask() {
                override fun run() {
                    // Locks the updater, not the anonymous task, so this check and the scheduling
                    // cannot interleave with start() or stop().
                    synchronized(this@RadioInfoUpdater) {
                        if (!phoneStateListener.cellInfoCallbackWorking) {
                            LogUtil.debug("RadioPhoneStateListener", "As the callback doesn't work, start the timer")
                            // Zero delay and a 1000 ms period: the first poll runs at once on the
                            // timer thread, about 3 s after start(), then every second.
                            pollTimer?.scheduleAtFixedRate(pollTask, 0, 1000)
                        } else {
                            // stop() here cancels the timer from its own thread, so the current
                            // run finishes and nothing else is executed.
                            stop()
                        }
                    }
                }
            }
            // Runs once, 3000 ms after start(), on the same timer thread that later runs the poll
            // task.
            pollTimer?.schedule(timerTask, 3000L)
            return true
        }
        return false
    }
    /**
     * Stops the polling
     */
    @Synchronized
    fun stop() {
        if (pollTimer != null) {
            if (pollTask != null) {
                pollTask?.cancel()
                pollTask = null
            }

            // Cancelling the timer also discards the delayed check if it has not run yet.
            pollTimer?.cancel()
            pollTimer = null
        }
    }

    /**
     * Requests the current cell information while the listener callback does not deliver it
     */
    class CellInfoPollTask(private val simInfoProvider: RadioSimInformationProvider,
                            private val telephonyManager: TelephonyManager,
                            private val executor: ExecutorService,
                            private val cellInformationProcessor: CellInformationProcessor,
                            private val phoneStateListener: RadioPhoneStateListener) : TimerTask() {

        override fun run() {
            // Checked again on each tick: once the listener callback fires, the timer keeps
            // ticking but each run returns without querying.
            if (!phoneStateListener.cellInfoCallbackWorking) {
                val context = simInfoProvider.context
                val fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                // The asynchronous request path needs API 29 and fine location; every other case
                // falls back to the allCellInfo query below.
                if (fineLocation == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val requestCellInfo = object : TelephonyManager.CellInfoCallback() {
                        override fun onCellInfo(cellInfos: MutableList<CellInfo>) {
                            val fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            // Permission is checked again at delivery because it can be revoked
                            // between the request and the callback.
                            if (fineLocation == PackageManager.PERMISSION_GRANTED) {
                                LogUtil.verbose("RadioPhoneStateListener", "tick with info")
                                cellInformationProcessor.updateCellInformations(cellInfos, telephonyManager.networkType, simInfoProvider.getServiceState())
                            }
                        }
                    }
                    // The result callback is delivered on the shared executor, so it is serialized
                    // with the other updates.
                    telephonyManager.requestCellInfoUpdate(executor, requestCellInfo)
                } else {
                    val location = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    if (location == PackageManager.PERMISSION_GRANTED) {
                        // allCellInfo is read on the executor thread, not the timer thread, and
                        // permission is checked again there.
                        executor.submit {
                            val location = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            if (location == PackageManager.PERMISSION_GRANTED) {
                                LogUtil.verbose("RadioPhoneStateListener", "tick with info")
                                cellInformationProcessor.updateCellInformations(telephonyManager.allCellInfo, telephonyManager.networkType, simInfoProvider.getServiceState())
                            }
                        }
                    }
                }
            }
        }

    }

}
