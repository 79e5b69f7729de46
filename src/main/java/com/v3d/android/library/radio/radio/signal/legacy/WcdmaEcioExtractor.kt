/*
 * Reads WCDMA Ec/Io by invoking "getWcdmaEcio" through the reflection helper. The result is null
 * when the helper is absent or the invoked value isn't an Int.
 */
package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.reflect.ReflectionHelper

class WcdmaEcioExtractor(private val reflector: ReflectionHelper<SignalStrength>?) : IndicatorExtractor<SignalStrength, Int?> {

    override fun extract(source: SignalStrength): Int? {
        val method = "getWcdmaEcio"
        return reflector?.invoke(source, method) as? Int
    }
}
