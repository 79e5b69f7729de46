package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

internal class LteTacExtractor : RadioInformationListener<CellInfoLte> {
    override fun extract(source: CellInfoLte): Any? {
        // Returned as the platform reports it, including its unavailable sentinel.
        return source.cellIdentity.tac
    }
}
