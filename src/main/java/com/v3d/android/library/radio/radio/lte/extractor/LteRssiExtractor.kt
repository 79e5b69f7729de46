package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

internal class LteRssiExtractor : RadioInformationListener<CellInfoLte> {
    override fun extract(source: CellInfoLte): Any? {
        // Returns null below API 29, where CellSignalStrengthLte has no RSSI getter.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) source.cellSignalStrength.rssi else null
    }
}
