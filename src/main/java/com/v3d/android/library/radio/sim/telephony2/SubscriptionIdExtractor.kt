/*
 * Returns the subscription id carried by the wrapper's SIM information, with no platform call. The
 * result is null when there is no SIM information.
 */
package com.v3d.android.library.radio.sim.telephony2

import android.content.Context
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor

class SubscriptionIdExtractor(context: Context) :
    TelephonyManagerExtractor<Int>(context) {
    override fun extract(source: TelephonyManagerWrapper): Int? {
        return source.simInformation?.subscriptionId
    }
}
