package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.signal.lte.Index11Extractor

/**
 * Parses the LTE RSRP value from SignalStrength.toString(): field 9, or field 11 when the string contains "gw".
 */
internal class LteRsrpStringParser : Index11Extractor() {
    override fun extract(source: SignalStrength): Int? {
        val signalString: String = source.toString()
        // Field 11 when "gw" is present, otherwise field 9.
        return if (signalString.contains("gw")) {
            parseSignalField(
                source,
                11
            )
        } else parseSignalField(source, 9)
    }
}
