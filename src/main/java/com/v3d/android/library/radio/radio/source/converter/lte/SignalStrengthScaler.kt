package com.v3d.android.library.radio.radio.source.converter.lte

import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter

/**
 * IndicatorConverter that scales a signal strength value down by a factor of 10
 */
class SignalStrengthScaler : IndicatorConverter<SignalStrength, Number, Int> {
    /**
     * Truncates toward zero: 57 gives 5 and -1055 gives -105; the source is unused.
     */
    override fun convert(value: Number, source: SignalStrength) = (value.toInt() / 10.0).toInt()
}
