package com.v3d.android.library.radio.radio.source.converter.lte

import android.telephony.SignalStrength
import k.e.b.a.a.provider.indicator.BiTransformer

/**
 * BiTransformer that scales a signal strength value down by a factor of 10
 */
class SignalStrengthScaler : BiTransformer<SignalStrength, Number, Int> {
    /**
     * Truncates toward zero: 57 gives 5 and -1055 gives -105; the source is unused.
     */
    override fun apply(value: Number, source: SignalStrength) = (value.toInt() / 10.0).toInt()
}
