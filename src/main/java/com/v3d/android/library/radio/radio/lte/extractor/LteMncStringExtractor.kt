/*
 * Returns the mnc as a string from the LTE cell identity on Android P and later, and null on
 * earlier versions, unlike the integer form in LteMncExtractor.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

/**
 * @see LteMncExtractor
 */
internal class LteMncStringExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) source.cellIdentity.mncString else null
    }
}
