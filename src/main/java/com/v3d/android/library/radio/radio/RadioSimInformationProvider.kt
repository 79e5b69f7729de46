/*
 * Provides RadioInformation lists for one subscription to registered RadioCellListener callbacks.
 * It obtains a TelephonyManager for the subscription, feeds its phone-state callbacks and a
 * RadioInfoUpdater into a CellInformationProcessor backed by its own single-thread executor, and
 * implements that processor's listener. Every change path, whether cells, service state or data
 * state, rebuilds the same list: recent cells filtered by SIM, each wrapped with network type, SIM
 * data, network status, data status and NR state. notifyCallbacks posts that work to the handler
 * and fires onCellsChanged only when the list differs from the last one sent. onStart seeds the
 * processor and registers the listener; onStop undoes both and clears the processor's cells.
 */
package com.v3d.android.library.radio.radio

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.v3d.android.library.radio.radio.helper.CellInformationSimFilter
import com.v3d.android.library.radio.radio.helper.NetworkStatusResolver
import com.v3d.android.library.radio.radio.helper.NetworkTypeHelper
import com.v3d.android.library.radio.radio.model.CellInformation
import com.v3d.android.library.radio.radio.model.DataStatus
import com.v3d.android.library.radio.radio.model.RadioInformation
import com.v3d.android.library.radio.radio.collector.RadioComponentFactory
import com.v3d.android.library.radio.sim.SimInformationProvider
import app.lib.android.common.core.handler.runOnHandler
import k.e.b.a.a.provider.BaseProvider
import k.e.b.a.a.reflect.ReflectionFactory
import k.e.b.a.log.LogUtil
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class RadioSimInformationProvider(
    context: Context,
    radioComponentFactory: RadioComponentFactory,
    carrierAggregation4GBroadcastReceiver: CarrierAggregation4GBroadcastReceiver,
    private val simInformationProvider: SimInformationProvider,
    private val subscriptionId: Int?,
    private val reflectionFactory: ReflectionFactory
) : BaseProvider<RadioCellListener>(context), CellInformationProcessor.CellInformationListener {

    /**
     * The nullable cast tolerates a missing system service; every later use goes through null
     * checks.
     */
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val cellInformationProcessor = CellInformationProcessor(
        radioComponentFactory, carrierAggregation4GBroadcastReceiver, Executors.newSingleThreadExecutor(), this
    )
    /**
     * On API 24 and above the framework method is called directly; below, the same method is
     * invoked through the reflection helper. With no subscription id, or when either route yields
     * null, the default TelephonyManager is used.
     */
    private val subscriptionTelephonyManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && subscriptionId != null) {
        telephonyManager?.createForSubscriptionId(subscriptionId)
    } else {
        telephonyManager?.takeIf { subscriptionId != null }?.let {
            reflectionFactory.createReflectionHelper(TelephonyManager::class.java)?.invoke(it, "createForSubscriptionId", "createForSubscriptionId", arrayOf(Int::class.java), *arrayOf<Any>(subscriptionId as Any)) as TelephonyManager?
        }
    } ?: telephonyManager

    /**
     * Null only when no TelephonyManager is available; the overrides route service-state and
     * mobile-data changes into this provider's rebuild path.
     */
    private val phoneStateListener = subscriptionTelephonyManager?.let {
        object : RadioPhoneStateListener(it, cellInformationProcessor, this) {

            override fun updateServiceState(oldServiceState: ServiceState?, newServiceState: ServiceState?) {
                this@RadioSimInformationProvider.onServiceStateChanged(newServiceState)
            }

            override fun updateMobileDataState(previousDataEnabled: Boolean?, dataEnabled: Boolean) {
                this@RadioSimInformationProvider.onDataStateChanged()
            }
        }
    }

    /**
     * Created only when both a TelephonyManager and a phone state listener exist.
     */
    private val cellScanner = if (subscriptionTelephonyManager != null) {
        phoneStateListener?.let { RadioInfoUpdater(this, subscriptionTelephonyManager, cellInformationProcessor, it) }
    } else null

    /**
     * Last list sent to callbacks; replaced only inside notifyCallbacks under the provider's lock.
     */
    private var cellInformations: List<RadioInformation> = ArrayList<RadioInformation>()

    /**
     * Returns a copy, so callers hold a snapshot that is not modified through them.
     */
    fun copyCellInformations(): List<RadioInformation> = cellInformations.toList()

    /**
     * The live service state is read only on API 26 and above with READ_PHONE_STATE granted;
     * otherwise the listener's last seen value is returned, which can be null.
     */
    fun getServiceState(): ServiceState? {
        val tm = subscriptionTelephonyManager
        return if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            tm.serviceState
        } else {
            phoneStateListener?.serviceState
        }
    }

    /**
     * Unlike the other change handlers, this uses the state it is handed rather than calling
     * getServiceState().
     */
    fun onServiceStateChanged(serviceState: ServiceState?) {
        // Service state changes are passed through the same SIM filter as cell changes.
        notifyCallbacks(
            CellInformationSimFilter.filterBySim(
                cellInformationProcessor.recentCellInformations,
                simInformationProvider.findSimInformation(subscriptionId)
            ),
            serviceState
        )
    }

    fun onDataStateChanged() {
        notifyCallbacks(
            CellInformationSimFilter.filterBySim(
                cellInformationProcessor.recentCellInformations,
                simInformationProvider.findSimInformation(subscriptionId)
            ),
            getServiceState()
        )
    }

    /**
     * The previous and current values are ignored; the whole list is rebuilt from the processor's
     * recent cells.
     */
    override fun onCellInformationChanged(
        previousCellInformation: CellInformation?,
        currentCellInformation: CellInformation
    ) {
        notifyCallbacks(
            CellInformationSimFilter.filterBySim(
                cellInformationProcessor.recentCellInformations,
                simInformationProvider.findSimInformation(subscriptionId)
            ),
            getServiceState()
        )
    }

    override fun onCellInformationsChanged(previousCellInformations: List<CellInformation>, currentCellInformations: List<CellInformation>) {
        notifyCallbacks(
            CellInformationSimFilter.filterBySim(
                cellInformationProcessor.recentCellInformations,
                simInformationProvider.findSimInformation(subscriptionId)
            ),
            getServiceState()
        )
    }

    private fun notifyCallbacks(
        cellInformations: List<CellInformation>,
        serviceState: ServiceState?
    ) {
        // The list is built inside the posted task, so data status and network type are read when
        // it runs, not when the change was reported.
        handler.runOnHandler({
            synchronized(this@RadioSimInformationProvider) {
                val previousCellInformations = this@RadioSimInformationProvider.cellInformations.toList()
                val newList = createNetworkInformations(cellInformations, serviceState, getDataStatus())
                // Comparison relies on RadioInformation equality; callbacks receive the old and
                // new lists before the field is replaced, all while the lock is held.
                if (previousCellInformations != newList) {
                    for (callback in getCallbacks()) {
                        callback.onCellsChanged(previousCellInformations, newList)
                    }
                    this@RadioSimInformationProvider.cellInformations = newList.toMutableList()
                }
            }
        }, false)
    }

    @Synchronized
    override fun onStart() {
        // The scanner starts before the initial seeding and before the listener is registered.
        cellScanner?.start()

        val canListen = phoneStateListener?.let { phoneStateListener ->
            subscriptionTelephonyManager?.let {
                // Seeding needs fine location; without it the listener is still registered,
                // because this block still yields true.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    try {
                        val cellLocation = subscriptionTelephonyManager.cellLocation
                        LogUtil.verbose(tag, "Will start with $cellLocation")
                        // Each seed waits at most one second on the processor's Future; a timeout
                        // or any other failure is logged, skips the remaining seeding, and startup
                        // continues.
                        phoneStateListener.updateCellLocation(cellLocation).get(1, TimeUnit.SECONDS)

                        val cellInfos = subscriptionTelephonyManager.allCellInfo
                        LogUtil.verbose(tag, "Will start with $cellInfos")
                        phoneStateListener.updateCellInfo(cellInfos).get(1, TimeUnit.SECONDS)
                    } catch (e: Exception) {
                        LogUtil.debug(tag, "Failed to initialize $this due to $e")
                    }
                }
                // True whenever a listener and a manager exist, whatever the permission check or
                // seeding outcome.
                true
            } ?: false
        } ?: false

        if (canListen) {
            subscriptionTelephonyManager?.listen(
                phoneStateListener,
                // Service state, cell location, signal strengths and cell info; user mobile data state from API 28
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 525585 else 1297
            )
        }
    }

    @Synchronized
    override fun onStop() {
        phoneStateListener?.let {
            // LISTEN_NONE unregisters the listener from every event.
            subscriptionTelephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE)
        }
        cellScanner?.stop()
        // Only the processor's list is cleared; the last list sent to callbacks stays here until
        // the next change.
        cellInformationProcessor.clearCellInformations()
    }

    override val optionalPermissions: Array<String>
        get() = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    @SuppressLint("NewApi")
    private fun getDataStatus(): DataStatus {
        return subscriptionTelephonyManager?.let {
            // Without API 26 or ACCESS_NETWORK_STATE, data is assumed enabled, so a disconnected
            // state reports DISCONNECTED rather than DISABLED_BY_USER.
            val dataEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) it.isDataEnabled else true

            // Example: DATA_DISCONNECTED with isDataEnabled false gives DISABLED_BY_USER; an
            // unlisted state, or no TelephonyManager at all, gives UNKNOWN.
            when (it.dataState) {
                TelephonyManager.DATA_CONNECTED -> DataStatus.CONNECTED
                TelephonyManager.DATA_CONNECTING -> DataStatus.CONNECTING
                TelephonyManager.DATA_DISCONNECTED ->
                    if (!dataEnabled) DataStatus.DISABLED_BY_USER
                    else DataStatus.DISCONNECTED
                TelephonyManager.DATA_SUSPENDED -> DataStatus.SUSPENDED
                else -> DataStatus.UNKNOWN
            }
        } ?: DataStatus.UNKNOWN
    }

    private fun createNetworkInformations(
        cellInformations: List<CellInformation>,
        serviceState: ServiceState?,
        dataStatus: DataStatus
    ): List<RadioInformation> {
        val simInformation = simInformationProvider.findSimInformation(subscriptionId)

        val radioInformations: MutableList<RadioInformation> = ArrayList()
        val networkTypeHelper = NetworkTypeHelper.instance

        // NR state and network type are resolved once and shared by every entry in the list.
        val nrState = networkTypeHelper.resolveNrState(serviceState)
        val networkType = networkTypeHelper.resolveNetworkType(context, nrState, subscriptionTelephonyManager)

        // With no cells, a single entry with a null cell still carries SIM, network and data
        // status, so the returned list is never empty.
        if (cellInformations.isNotEmpty()) {
            for (cell in cellInformations) {
                val networkStatus = NetworkStatusResolver.resolveNetworkStatus(cell, simInformation, serviceState, context.contentResolver)
                radioInformations.add(
                    RadioInformation(networkType, simInformation, cell, networkStatus, dataStatus, nrState)
                )
            }
        } else {
            val networkStatus = NetworkStatusResolver.resolveNetworkStatus(null, simInformation, serviceState, context.contentResolver)
            radioInformations.add(RadioInformation(networkType, simInformation, null, networkStatus, dataStatus, nrState))
        }

        return radioInformations
    }
}
