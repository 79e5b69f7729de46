/*
 * Classifies the device's connection into a NetworkStatus. Airplane mode is checked first, then
 * the service state. For an in-service device, the serving cell's MCC and MNC are compared with
 * the SIM's. Any case not matched below falls through to UNKNOWN.
 */
package com.v3d.android.library.radio.radio.helper

import android.content.ContentResolver
import android.provider.Settings
import android.telephony.ServiceState
import com.v3d.android.library.radio.radio.model.CellInformation
import com.v3d.android.library.radio.radio.model.NetworkStatus
import com.v3d.android.library.radio.sim.SimInformationExtended
import com.v3d.android.library.radio.sim.SimStatus

internal object NetworkStatusResolver {
    @Suppress("DEPRECATION")
    internal fun resolveNetworkStatus(cellInfo: CellInformation?, simInfo: SimInformationExtended?, serviceState: ServiceState?, contentResolver: ContentResolver): NetworkStatus {
        var networkStatus = NetworkStatus.UNKNOWN

        // Airplane mode wins over every service state; a missing setting reads as 0, meaning off.
        if (Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            networkStatus = NetworkStatus.AIRPLANE
        } else {
            // A null service state, or a state not listed in the when, leaves UNKNOWN.
            if (serviceState != null) {
                when (serviceState.state) {
                    ServiceState.STATE_IN_SERVICE -> {
                        // Roaming can only be judged with a known cell and a READY SIM; otherwise
                        // an in-service device stays UNKNOWN, as it does when either code below is
                        // null.
                        if (cellInfo != null && simInfo != null && simInfo.simStatus == SimStatus.READY) {
                            val mcc = cellInfo.mcc
                            val mnc = cellInfo.mnc

                            if (mcc != null && mnc != null) {
                                // For example, cell MCC 208 with MNC 01 against a SIM with MCC 208
                                // and MNC 10 gives ROAMING_NATIONAL, while any MCC mismatch gives
                                // ROAMING_INTERNATIONAL.
                                if (mcc == simInfo.mcc) {
                                    networkStatus = if (mnc == simInfo.mnc) NetworkStatus.HOME_NETWORK else NetworkStatus.ROAMING_NATIONAL
                                } else {
                                    networkStatus = NetworkStatus.ROAMING_INTERNATIONAL
                                }
                            }
                        }
                    }
                    ServiceState.STATE_OUT_OF_SERVICE -> networkStatus = NetworkStatus.SEARCHING
                    ServiceState.STATE_EMERGENCY_ONLY -> networkStatus = NetworkStatus.EMERGENCY_ONLY
                    ServiceState.STATE_POWER_OFF -> networkStatus = NetworkStatus.NO_SERVICE
                }
            }
        }

        return networkStatus
    }
}
