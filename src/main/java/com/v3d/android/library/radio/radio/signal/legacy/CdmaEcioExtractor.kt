package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.SignalStrength
import shared.telephony.common.api.model.provider.indicator.extraction.RadioInformationListener
import k.e.b.a.a.reflect.ReflectionHelper

class CdmaEcioExtractor(private val reflector: ReflectionHelper<SignalStrength>?) : RadioInformationListener<SignalStrength, Int?> {

    override fun extract(source: SignalStrength): Int? {
        // The safe cast turns a missing reflector or a non-Int result into null.
        return reflector?.invokeWithDefaults(source, "getCdmaEcio") as? Int
    }
}
