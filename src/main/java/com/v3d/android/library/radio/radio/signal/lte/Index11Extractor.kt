package com.v3d.android.library.radio.radio.signal.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser

/**
 * Reads field 11 of the signal string; chosen by createLteRsrpExtractor for Huawei devices.
 */
open class Index11Extractor : BaseSignalParser<Int>() {

    override fun extract(source: SignalStrength): Int? = parseSignalField(source, 11)
}
