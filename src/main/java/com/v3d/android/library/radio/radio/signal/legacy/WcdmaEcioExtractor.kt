package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.SignalStrength
import shared.telephony.common.api.model.provider.indicator.extraction.RadioInformationListener
import k.e.b.a.a.reflect.ReflectionHelper

class WcdmaEcioExtractor(private val reflector: ReflectionHelper<SignalStrength>?) : RadioInformationListener<SignalStrength, Int?> {

    override fun extract(source: SignalStrength): Int? {
        val method = "getWcdmaEcio"
        // A null reflector or a non-Int return yields null.
        return reflector?.invokeWithDefaults(source, method) as? Int
    }
}
