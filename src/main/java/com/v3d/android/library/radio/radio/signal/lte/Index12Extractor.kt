package com.v3d.android.library.radio.radio.signal.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser

/**
 * Reads field 12 of the signal string; chosen by createLteRsrqExtractor for Huawei devices.
 */
open class Index12Extractor : BaseSignalParser<Int>() {

    override fun extract(source: SignalStrength): Int? = parseSignalField(source, 12)
}
