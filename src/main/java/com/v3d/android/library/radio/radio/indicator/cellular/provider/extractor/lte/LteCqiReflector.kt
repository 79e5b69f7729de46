/*
 * Fetches the LTE CQI by passing a SignalStrength and the method name getLteCqi to the injected
 * ReflectionHelper.
 */
package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte

import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.reflect.ReflectionHelper

internal class LteCqiReflector(
    private val reflector: ReflectionHelper<SignalStrength>?
) : IndicatorExtractor<Any, Int?> {
    override fun extract(source: Any): Int? {
        val signal: SignalStrength = source as SignalStrength
        // A null helper, or a result that is not an Int, yields null instead of throwing.
        return reflector?.invoke(
            signal,
            "getLteCqi"
        ) as? Int
    }
}
