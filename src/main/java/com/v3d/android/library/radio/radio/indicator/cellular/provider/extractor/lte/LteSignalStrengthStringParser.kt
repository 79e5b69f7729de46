package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.signal.lte.Index10Extractor

/**
 * Parses the LTE signal strength value from SignalStrength.toString(): field 8, or field 10 when the string contains "gw".
 */
internal class LteSignalStrengthStringParser : Index10Extractor() {
    override fun extract(source: SignalStrength): Int? {
        val signalString: String = source.toString()
        // Field 10 when "gw" is present, otherwise field 8, matching the two-field offset used by
        // the other LTE parsers.
        return if (signalString.contains("gw")) {
            parseSignalField(
                source,
                10
            )
        } else parseSignalField(source, 8)
    }
}
