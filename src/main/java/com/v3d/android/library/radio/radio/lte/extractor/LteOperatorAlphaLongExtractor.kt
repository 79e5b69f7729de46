package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

internal class LteOperatorAlphaLongExtractor : RadioInformationListener<CellInfoLte> {
    override fun extract(source: CellInfoLte): Any? {
        // Returns null below API 28, where operatorAlphaLong is absent; the name itself may also
        // be null.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            source.cellIdentity.operatorAlphaLong
        else null
    }
}
