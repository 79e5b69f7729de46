/*
 * Parses field 9 through parseSignalField. createLteSignalStrengthExtractor picks it for models
 * containing "sm-g95" or "sm-g96", unless the manufacturer matches "huawei".
 */
package com.v3d.android.library.radio.radio.signal.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser

class Index9Extractor : BaseSignalParser<Int>() {

    override fun extract(source: SignalStrength): Int? = parseSignalField(source, 9)
}
