/*
 * Returns the default voice subscription id directly from SubscriptionManager on API level 24 (N)
 * and above. On older releases takeIf yields null and no call is made.
 */
package com.v3d.android.library.radio.sim.telephony2

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor

class DefaultVoiceSubIdExtractor(context: Context): TelephonyManagerExtractor<Int>(context) {
    override fun extract(source: TelephonyManagerWrapper): Int? {
        return takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.N }
            ?.let { SubscriptionManager.getDefaultVoiceSubscriptionId() }
    }
}
