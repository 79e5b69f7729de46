/*
 * Returns the mcc as a string from the LTE cell identity. The early return gives null below
 * Android P, where mccString is unavailable.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

/**
 * @see LteMccExtractor
 */
internal class LteMccStringExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
        return source.cellIdentity.mccString
    }
}
