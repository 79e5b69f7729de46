/*
 * Returns the long operator name from the LTE cell identity on Android P and later. Older versions
 * get null, with no fallback.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class LteOperatorAlphaLongExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            source.cellIdentity.operatorAlphaLong
        else null
    }
}
