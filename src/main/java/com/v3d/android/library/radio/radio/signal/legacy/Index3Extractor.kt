package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser

/**
 * Reads field 3 of the signal string; chosen by createGsmSignalStrengthExtractor for Huawei devices.
 */
class Index3Extractor : BaseSignalParser<Int>() {

    override fun extract(source: SignalStrength): Int? = parseSignalField(source, 3)

}
