/*
 * Returns the long operator name of a CellInfoWcdma source on API 28 (Android P) and later, and
 * null before that. The cast runs before the version check, so a wrong source type throws on any
 * release.
 */
package com.v3d.android.library.radio.radio.sample.gsm

import android.os.Build
import android.telephony.CellInfoWcdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class WcdmaOperatorAlphaLongExtractor : IndicatorExtractor<Any, Any> {
    override fun extract(source: Any?): Any? {
        val cellInfo = source as CellInfoWcdma
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cellInfo.cellIdentity.operatorAlphaLong
        } else null
    }
}
