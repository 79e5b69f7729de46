package com.v3d.android.library.radio.radio.lte.extractor

import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

/**
 * Open, unlike the other extractors, so subclasses can override extract.
 */
open class LteTimingAdvanceExtractor : RadioInformationListener<CellInfoLte> {
    override fun extract(source: CellInfoLte): Any? {
        return source.cellSignalStrength.timingAdvance
    }
}
