/*
 * Reads the RSSNR of the first LTE entry in a SignalStrength's list of per-technology cell signal
 * strengths, on API levels above Q only.
 */
package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte

import android.os.Build
import android.telephony.CellSignalStrengthLte
import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class LteRssnrCellInfoExtractor : IndicatorExtractor<Any, Int?> {
    override fun extract(source: Any): Int? {
        val signalStrength = source as SignalStrength
        var rssnr: Int? = null
        // On older API levels, or when the list has no LTE entry, rssnr stays null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            rssnr = signalStrength.getCellSignalStrengths()
                .filterIsInstance(CellSignalStrengthLte::class.java)
                .firstOrNull()?.rssnr
        }
        return rssnr
    }
}
