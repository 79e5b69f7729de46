/*
 * Reads CDMA Ec/Io by invoking "getCdmaEcio" through the reflection helper. The result is null
 * when no helper was given or the returned value isn't an Int.
 */
package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.reflect.ReflectionHelper

class CdmaEcioExtractor(private val reflector: ReflectionHelper<SignalStrength>?) : IndicatorExtractor<SignalStrength, Int?> {

    override fun extract(source: SignalStrength): Int? {
        return reflector?.invoke(source, "getCdmaEcio") as? Int
    }
}
