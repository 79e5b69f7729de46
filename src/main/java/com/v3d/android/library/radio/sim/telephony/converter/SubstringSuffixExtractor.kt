package com.v3d.android.library.radio.sim.telephony.converter

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter

class SubstringSuffixExtractor : IndicatorConverter<TelephonyManagerWrapper, String, String> {

    /**
     * @return the remain characters of the initial value after the three first
     */
    override fun convert(initialValue: String, source: TelephonyManagerWrapper): String? {
        // Keeps everything after the third character, e.g. "20801" -> "01". Values of three
        // characters or fewer give null.
        return if(initialValue.length > 3) try { initialValue.substring(3) } catch (e: Exception) { null } else null
    }
}
