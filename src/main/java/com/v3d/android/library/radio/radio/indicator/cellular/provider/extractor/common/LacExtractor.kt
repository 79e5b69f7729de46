/*
 * Returns the location area code of a GsmCellLocation source; any other source type throws
 * ClassCastException.
 */
package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common

import android.telephony.gsm.GsmCellLocation
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class LacExtractor : IndicatorExtractor<Any, Int?> {
    override fun extract(source: Any): Int? {
        return (source as GsmCellLocation).getLac()
    }
}
