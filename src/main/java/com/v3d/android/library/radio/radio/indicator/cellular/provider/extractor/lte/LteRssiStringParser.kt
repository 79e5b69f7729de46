package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.signal.lte.Index13Extractor

/**
 * Parses the LTE RSSI value from SignalStrength.toString(): field 11, or field 13 when the string contains "gw".
 */
internal class LteRssiStringParser : Index13Extractor() {
    override fun extract(source: SignalStrength): Int? {
        val signalString: String = source.toString()
        // Field 13 when "gw" is present, otherwise field 11.
        return if (signalString.contains("gw")) {
            parseSignalField(
                source,
                13
            )
        } else parseSignalField(source, 11)
    }
}
