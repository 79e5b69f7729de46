/*
 * Keeps the first three characters of a string, the counterpart of the suffix extractor that keeps
 * the rest.
 */
package com.v3d.android.library.radio.sim.telephony.converter

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter

class SubstringPrefixExtractor : IndicatorConverter<TelephonyManagerWrapper, String, String> {

    /**
     * @return the three first characters of the initial value
     */
    override fun convert(initialValue: String, source: TelephonyManagerWrapper): String? {
        // Input must be longer than three characters: "20801" gives "208", while "208" itself
        // gives null.
        return if(initialValue.length > 3) try { initialValue.substring(0, 3) } catch (e: Exception) { null } else null
    }
}
