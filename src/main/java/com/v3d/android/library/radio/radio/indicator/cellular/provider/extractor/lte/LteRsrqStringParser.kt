package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte

import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.signal.lte.Index12Extractor

/**
 * Parses the LTE RSRQ value from SignalStrength.toString(): field 10, or field 12 when the string contains "gw".
 */
internal class LteRsrqStringParser : Index12Extractor() {
    override fun extract(source: SignalStrength): Int? {
        val signalString: String = source.toString()
        // Field 12 when "gw" is present, otherwise field 10.
        return if (signalString.contains("gw")) {
            parseSignalField(
                source,
                12
            )
        } else parseSignalField(source, 10)
    }
}
