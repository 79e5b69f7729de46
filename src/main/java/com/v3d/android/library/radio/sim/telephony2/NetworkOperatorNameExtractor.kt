/*
 * Returns the network operator name from the TelephonyManager that getTelephonyManager resolves
 * for the wrapper. The result is null when no manager is resolved.
 */
package com.v3d.android.library.radio.sim.telephony2

import android.content.Context
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor

class NetworkOperatorNameExtractor(context: Context): TelephonyManagerExtractor<String>(context) {
    override fun extract(source: TelephonyManagerWrapper): String? {
        return getTelephonyManager(source)
            ?.let { it.networkOperatorName }
    }
}
