/*
 * Reads the subscriber id from the TelephonyManager resolved for the wrapper. The result is null
 * when no manager is resolved, and any Exception thrown by the lookup or the read is caught and
 * also yields null.
 */
package com.v3d.android.library.radio.sim.telephony2

import android.content.Context
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor

class SubscriberIdExtractor(context: Context):
    TelephonyManagerExtractor<String>(context) {
    override fun extract(source: TelephonyManagerWrapper): String? {
        return try {
            getTelephonyManager(source)
                ?.let { it.subscriberId }
        } catch (e: Exception) {
            null
        }
    }
}
