/*
 * Reads the LTE CQI from the cell's signal strength. From Android O it calls the getter directly;
 * on older versions it invokes getCqi through the optional reflection helper.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import android.telephony.CellSignalStrengthLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.reflect.ReflectionHelper

internal class LteCqiExtractor(
    private val reflector: ReflectionHelper<CellSignalStrengthLte>?): IndicatorExtractor<CellInfoLte, Any> {

    override fun extract(source: CellInfoLte): Any? {

        // Before API 26 the getter is reached through reflection
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // Below O the result is null when no reflector was supplied or when the reflected
            // value is not an Int, because of the safe cast.
            source.cellSignalStrength.cqi
        else reflector?.invoke(source.cellSignalStrength, "getCqi") as? Int
    }

}
