package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

internal class LteDbmExtractor : RadioInformationListener<CellInfoLte> {
    override fun extract(source: CellInfoLte): Any? {
        // Read on every API level, so no version gate is needed.
        return source.cellSignalStrength.dbm
    }
}
