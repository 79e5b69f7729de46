/*
 * Returns the primary scrambling code directly from a GsmCellLocation, with no reflection or
 * string parsing.
 */
package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.gsm.GsmCellLocation
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class PscExtractor : IndicatorExtractor<GsmCellLocation, Int> {

    override fun extract(source: GsmCellLocation): Int {
        return source.psc
    }
}
