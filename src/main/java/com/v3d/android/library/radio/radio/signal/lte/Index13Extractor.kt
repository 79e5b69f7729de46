package com.v3d.android.library.radio.radio.signal.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser

/**
 * Reads field 13 of the signal string; chosen by createLteRssiExtractor for Huawei devices.
 */
open class Index13Extractor : BaseSignalParser<Int>() {

    override fun extract(source: SignalStrength): Int? = parseSignalField(source, 13)
}
