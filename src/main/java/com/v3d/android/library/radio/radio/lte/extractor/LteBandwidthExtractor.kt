/*
 * Reads the LTE cell's bandwidth from its cell identity, and returns null below Android P, where
 * that getter is unavailable.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class LteBandwidthExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) source.cellIdentity.bandwidth else null
    }
}
