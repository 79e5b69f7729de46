/*
 * Base for extractors that read an indicator from the TelephonyManager matching the wrapper's SIM.
 */
package com.v3d.android.library.radio.sim.telephony.extractor

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

abstract class TelephonyManagerExtractor<O>(protected val context: Context)
    : IndicatorExtractor<TelephonyManagerWrapper, O> {

    fun getTelephonyManager(telephonyManagerWrapper: TelephonyManagerWrapper)
            : TelephonyManager? {
        // Prefers the subscription-bound manager. The default one is used only on single-slot
        // devices, below API 21, or when no SIM is identified, so a two-slot device on API 28
        // without a bound manager yields null.
        return telephonyManagerWrapper.telephonyManagerForSubId
               ?: if(telephonyManagerWrapper.simSlotCount == 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || telephonyManagerWrapper.simInformation == null) {
                    telephonyManagerWrapper.telephonyManager
               } else null
    }
}
