/*
 * Returns the platform's GSM signal strength getter value directly;
 * createGsmSignalStrengthExtractor uses it for non-"huawei" devices.
 */
package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class GsmSignalStrengthExtractor : IndicatorExtractor<SignalStrength, Int> {

    override fun extract(source: SignalStrength): Int {
        return source.gsmSignalStrength
    }
}
