/*
 * Returns the RSSI of the LTE signal strength on Android Q and later, and null on older versions,
 * with no reflection fallback.
 */
package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class LteRssiExtractor : IndicatorExtractor<CellInfoLte, Any> {
    override fun extract(source: CellInfoLte): Any? {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) source.cellSignalStrength.rssi else null
    }
}
