/*
 * Converts a platform SIM state integer into the library's SimStatus.
 */
package com.v3d.android.library.radio.sim.telephony.converter

import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.SimStatus
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter

class SimStatusMapper : IndicatorConverter<TelephonyManagerWrapper, Int, SimStatus> {

    override fun convert(initialValue: Int, source: TelephonyManagerWrapper): SimStatus {

        // Only five states are recognised. Every other value, such as a not-ready or card-error
        // state, becomes UNKNOWN, so an unexpected state never throws here.
        return when(initialValue) {
            TelephonyManager.SIM_STATE_READY -> SimStatus.READY
            TelephonyManager.SIM_STATE_ABSENT -> SimStatus.ABSENT
            TelephonyManager.SIM_STATE_PIN_REQUIRED -> SimStatus.PIN_REQUIRE
            TelephonyManager.SIM_STATE_PUK_REQUIRED -> SimStatus.PUK_REQUIRE
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> SimStatus.NETWORK_LOCKED
            else -> SimStatus.UNKNOWN
        }
    }
}
