/*
 * Returns the GSM signal strength reported by a SignalStrength source; any other source type
 * throws ClassCastException.
 */
package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.gsm

import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class GsmSignalStrengthExtractor : IndicatorExtractor<Any, Int?> {
    override fun extract(source: Any): Int? {
        return (source as SignalStrength).getGsmSignalStrength()
    }
}
