package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

internal class LteMncExtractor : RadioInformationListener<CellInfoLte> {
    override fun extract(source: CellInfoLte): Any? {
        // The integer form is passed through unchanged, including any unavailable sentinel.
        return source.cellIdentity.mnc
    }
}
