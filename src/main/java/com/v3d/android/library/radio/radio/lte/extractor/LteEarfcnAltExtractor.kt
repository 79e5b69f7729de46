/*
 * Reads the LTE EARFCN from the cell identity on Android N and later, and returns null otherwise,
 * exactly as LteEarfcnExtractor does.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

/**
 * @see LteEarfcnExtractor
 */
internal class LteEarfcnAltExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
       return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            source.cellIdentity.earfcn
        else null
    }
}
