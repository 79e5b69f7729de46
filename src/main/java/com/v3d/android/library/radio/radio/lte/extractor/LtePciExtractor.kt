package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

/**
 * @see LteCellIdExtractor
 */
internal class LtePciExtractor : RadioInformationListener<CellInfoLte> {
    override fun extract(source: CellInfoLte): Any? {
        // Returned as the platform reports it, with no range check.
        return source.cellIdentity.pci
    }
}
