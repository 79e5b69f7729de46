/*
 * Returns the integer mnc of the LTE cell identity, read directly with no API level check.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class LteMncExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        return source.cellIdentity.mnc
    }
}
