/*
 * Returns the SIM state reported by the TelephonyManager that getTelephonyManager resolves for the
 * wrapper. The result is null when no manager is resolved.
 */
package com.v3d.android.library.radio.sim.telephony2

import android.content.Context
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor

class SimStateExtractor(context: Context): TelephonyManagerExtractor<Int>(context) {
    override fun extract(source: TelephonyManagerWrapper): Int? {
        return getTelephonyManager(source)
            ?.let {
                it.simState
            }
    }
}
