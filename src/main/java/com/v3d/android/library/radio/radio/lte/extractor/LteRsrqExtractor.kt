/*
 * Reads RSRQ from the LTE signal strength. It uses the getter directly from Android O and
 * otherwise invokes getRsrq through the optional reflection helper.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import android.telephony.CellSignalStrengthLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.reflect.ReflectionHelper

/**
 * See [LteCqiExtractor]
 */
internal class LteRsrqExtractor(
    private val reflector: ReflectionHelper<CellSignalStrengthLte>?) : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            source.cellSignalStrength.rsrq
        else reflector?.invoke(source.cellSignalStrength, "getRsrq") as? Int
    }
}
