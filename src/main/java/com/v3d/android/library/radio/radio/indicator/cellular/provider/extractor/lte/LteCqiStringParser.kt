package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.signal.lte.Index14Extractor

/**
 * Parses the LTE CQI value from SignalStrength.toString(): field 12, or field 14 when the string contains "gw".
 */
internal class LteCqiStringParser : Index14Extractor() {
    override fun extract(source: SignalStrength): Int? {
        val signalString: String = source.toString()
        // Strings containing "gw" carry two extra leading fields, so every LTE index shifts by
        // two.
        return if (signalString.contains("gw")) {
            // With "gw" CQI is field 14, otherwise field 12.
            parseSignalField(
                source,
                14
            )
        } else parseSignalField(source, 12)
    }
}
