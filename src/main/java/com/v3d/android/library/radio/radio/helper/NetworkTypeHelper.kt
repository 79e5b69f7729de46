/*
 * Maps raw telephony network type codes to NetworkType. LTE is upgraded to LTE_CA when a carrier
 * aggregation receiver reports 4G+, and any 4G type becomes NR when the non-standalone 5G state is
 * CONNECTED. That state comes from resolveNrState, which reads hidden ServiceState accessors
 * through reflection and falls back to the state's string form. The caller passes the result into
 * the context-based resolveNetworkType, which reads the raw code from a TelephonyManager and
 * delegates to the integer overload.
 */
package com.v3d.android.library.radio.radio.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.v3d.android.library.radio.radio.CarrierAggregation4GBroadcastReceiver
import com.v3d.android.library.radio.radio.model.Generation
import com.v3d.android.library.radio.radio.model.NetworkType
import k.e.b.a.a.reflect.ReflectionHelper

/**
 * The reflection helper can be passed in; by default a new one is built for each instance.
 */
class NetworkTypeHelper(private val reflectionHelper: ReflectionHelper<ServiceState> = ReflectionHelper()) {

    internal fun resolveNetworkType(rawType: Int, carrierAggregation4GBroadcastReceiver: CarrierAggregation4GBroadcastReceiver? = null): NetworkType {
        // Raw codes matching no entry map to NETWORK_TYPE_UNKNOWN.
        var networkType = NetworkType.values().find { it.networkType == rawType } ?: NetworkType.NETWORK_TYPE_UNKNOWN
        val caEnabled = carrierAggregation4GBroadcastReceiver?.fourGPlus
        if (caEnabled != null) {
            // Only LTE is upgraded, and only when a receiver is given and its fourGPlus is true; a
            // null receiver or null flag keeps the mapped type.
            if (networkType == NetworkType.NETWORK_TYPE_LTE && caEnabled) {
                networkType = NetworkType.NETWORK_TYPE_LTE_CA
            }
        }
        return networkType
    }

    /**
     * Network type of the subscription's [telephonyManager]: its data network type when
     * READ_PHONE_STATE is granted (API 24+), else its network type where that needs no permission.
     * A 4G cell whose NR leg is connected ([nrState], non-standalone 5G) counts as NR.
     */
    @Suppress("DEPRECATION")
    internal fun resolveNetworkType(context: Context, nrState: NrState?, telephonyManager: TelephonyManager?): NetworkType {
        // A null manager, or API R and above without the permission, gives NETWORK_TYPE_UNKNOWN.
        val rawType = telephonyManager?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            ) it.dataNetworkType
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) it.networkType
            else null
        } ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
        val networkType = resolveNetworkType(rawType)
        // Only CONNECTED promotes to NR; RESTRICTED, NOT_RESTRICTED, NONE or a null state keep the
        // 4G type.
        return if (networkType.generation == Generation.GENERATION_4G && nrState == NrState.CONNECTED) {
            NetworkType.NETWORK_TYPE_NR
        } else networkType
    }

    // Tries the hidden ServiceState accessors by reflection, then falls back to parsing its string form
    internal fun resolveNrState(serviceState: ServiceState?): NrState? {
        serviceState?.let {
            // Each registration info entry's string form is matched against the textValue markers,
            // taking the first marker in declaration order; entries matching none are dropped.
            val nrRegistrationInfoList =
                reflectionHelper.invoke(it, NrState.NR_REGISTRATION_INFO_METHOD_NAME) as List<Any>?
            val nrStatesFromRegistrationInfo = nrRegistrationInfoList
                ?.map { x ->
                    NrState.values().find { x.toString().contains(it.textValue) }
                }
                ?.filterNotNull()
            if (!nrStatesFromRegistrationInfo.isNullOrEmpty()) {
                // When entries disagree the highest value wins, so CONNECTED (3) beats
                // NOT_RESTRICTED (2).
                val nrStateInfo = nrStatesFromRegistrationInfo.maxBy { it.value }
                if (nrStateInfo != null) {
                    return nrStateInfo
                }
            }
            // Both accessors are invoked, but a match from getNrState is returned before one from
            // getNrStatus.
            val nrStateValue = reflectionHelper.invoke(it, NrState.NR_STATE_METHOD_NAME) as Int?
            val nrState = NrState.values().find { it.value == nrStateValue }
            val nrStatusValue = reflectionHelper.invoke(it, NrState.NR_STATUS_METHOD_NAME) as Int?
            val nrStatus = NrState.values().find { it.value == nrStatusValue }
            if (nrState != null) {
                return nrState
            }
            if (nrStatus != null) {
                return nrStatus
            }
            // Last resort: scans the whole ServiceState string for the markers in declaration
            // order, so NONE is tested first.
            NrState.values().forEach { nrStateInfo ->
                if (it.toString().contains(nrStateInfo.textValue)) {
                    return nrStateInfo
                }
            }
        }
        return null
    }

    /**
     * value is matched against the integers from the reflected accessors and ranks registration
     * entries; NONE's -1 ranks lowest.
     */
    enum class NrState(val value: Int) {
        NONE(-1),
        RESTRICTED(1),
        NOT_RESTRICTED(2),
        CONNECTED(3);

        internal val textValue: String
            get() = when (this) {
                NONE -> "nrState=NONE"
                RESTRICTED -> "nrState=RESTRICTED"
                NOT_RESTRICTED -> "nrState=NOT_RESTRICTED"
                CONNECTED -> "nrState=CONNECTED"
            }

        internal companion object {
            const val NR_REGISTRATION_INFO_METHOD_NAME = "getNetworkRegistrationInfoList"
            const val NR_STATE_METHOD_NAME = "getNrState"
            const val NR_STATUS_METHOD_NAME = "getNrStatus"
        }
    }

    companion object {
        /**
         * Shared default instance, reachable from Java as a static field.
         */
        @JvmStatic
        val instance = NetworkTypeHelper()
    }
}
