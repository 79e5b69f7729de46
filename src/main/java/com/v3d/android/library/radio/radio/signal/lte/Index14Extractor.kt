package com.v3d.android.library.radio.radio.signal.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser

/**
 * Reads field 14 of the signal string through parseSignalField; chosen by createLteCqiExtractor
 * for Huawei devices.
 */
open class Index14Extractor : BaseSignalParser<Int>() {

    override fun extract(source: SignalStrength): Int? = parseSignalField(source, 14)
}
