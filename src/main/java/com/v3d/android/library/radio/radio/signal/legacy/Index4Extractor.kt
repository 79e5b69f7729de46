/*
 * Parses field 4 through parseSignalField. createSonyExtractor returns it for "SONY" models
 * containing "F83".
 */
package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser

class Index4Extractor : BaseSignalParser<Int>() {
    override fun extract(source: SignalStrength): Int? = parseSignalField(source, 4)
}
