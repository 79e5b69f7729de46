/*
 * Returns the slot index of the wrapper's SIM. When simInformation is null the elvis supplies 0,
 * so this never returns null.
 */
package com.v3d.android.library.radio.sim.telephony2

import android.content.Context
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor

class SimSlotIndexExtractor(context: Context): TelephonyManagerExtractor<Int>(context) {
    override fun extract(source: TelephonyManagerWrapper): Int? {
        return source.simInformation?.slotIndex ?: 0
    }
}
