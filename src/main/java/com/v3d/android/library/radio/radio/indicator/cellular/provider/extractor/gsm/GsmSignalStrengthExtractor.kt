package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.gsm

import android.telephony.SignalStrength
import sdk.core.base.android.support.provider.indicator.extraction.ValueExtractor

/**
 * Casts to SignalStrength and returns the raw GSM value without range checking.
 */
internal class GsmSignalStrengthExtractor : ValueExtractor<Any, Int?> {
    override fun extract(source: Any): Int? {
        return (source as SignalStrength).getGsmSignalStrength()
    }
}
