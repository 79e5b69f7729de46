/*
 * Parses field 5 through parseSignalField. createSonyExtractor returns it for "SONY" models
 * containing "E5633", which is checked only after the "F83" case.
 */
package com.v3d.android.library.radio.radio.signal.legacy

import android.annotation.TargetApi
import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser

@TargetApi(17)
class Index5Extractor : BaseSignalParser<Int>() {

    override fun extract(source: SignalStrength): Int? = parseSignalField(source, 5)
}
