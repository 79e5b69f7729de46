/*
 * Asks the reflection helper for LTE signal strength and passes it both spellings of the method
 * name. The result is null when no helper was supplied or the returned value isn't an Int.
 */
package com.v3d.android.library.radio.radio.signal.lte

import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.reflect.ReflectionHelper

class LteReflectiveExtractor(private val reflector: ReflectionHelper<SignalStrength>?) : IndicatorExtractor<SignalStrength, Int?> {

    override fun extract(source: SignalStrength): Int? {
        val methodName = "getLteSignalStrenght"
        return reflector?.invoke(source, methodName, "getLteSignalStrength") as? Int
    }
}
