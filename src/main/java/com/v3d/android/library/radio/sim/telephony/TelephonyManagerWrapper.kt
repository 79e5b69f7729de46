/*
 * Bundles the default TelephonyManager, an optional subscription-bound one, the SIM identity and
 * the slot count.
 */
package com.v3d.android.library.radio.sim.telephony

import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.SimInformation

data class TelephonyManagerWrapper(
    val telephonyManager: TelephonyManager,
    val telephonyManagerForSubId: TelephonyManager?,
    val simInformation: SimInformation?,
    val simSlotCount: Int
)
