/*
 * Returns the pci of the LTE cell identity, read directly on every API level with no version
 * check.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

/**
 * @see LteCellIdExtractor
 */
internal class LtePciExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        return source.cellIdentity.pci
    }
}
