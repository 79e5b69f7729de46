/*
 * Returns the timing advance of the LTE signal strength. Unlike its siblings the class is open and
 * public, so subclasses may override extract.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

open class LteTimingAdvanceExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        return source.cellSignalStrength.timingAdvance
    }
}
