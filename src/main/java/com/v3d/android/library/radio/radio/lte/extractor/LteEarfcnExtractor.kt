/*
 * Returns the EARFCN from the LTE cell identity on Android N and later, and null on older
 * versions.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class LteEarfcnExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) source.cellIdentity.earfcn else null
    }
}
