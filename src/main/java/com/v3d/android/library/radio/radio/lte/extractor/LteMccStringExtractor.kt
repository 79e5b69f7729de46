package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

/**
 * @see LteMccExtractor
 */
internal class LteMccStringExtractor : RadioInformationListener<CellInfoLte> {
    override fun extract(source: CellInfoLte): Any? {
        // The string form may be null when the code is unknown.
        return source.cellIdentity.mccString
    }
}
