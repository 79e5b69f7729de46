package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.SignalStrength
import shared.telephony.common.api.model.provider.indicator.extraction.RadioInformationListener

/**
 * Returns the raw GSM signal strength from the platform with no conversion.
 */
class GsmSignalStrengthExtractor : RadioInformationListener<SignalStrength, Int> {

    override fun extract(source: SignalStrength): Int {
        return source.gsmSignalStrength
    }
}
