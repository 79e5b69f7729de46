package com.v3d.android.library.radio.radio.signal.legacy

import android.telephony.gsm.GsmCellLocation
import shared.telephony.common.api.model.provider.indicator.extraction.RadioInformationListener

/**
 * Returns the primary scrambling code from the legacy GsmCellLocation as is, with no filtering.
 */
class PscExtractor : RadioInformationListener<GsmCellLocation, Int> {

    override fun extract(source: GsmCellLocation): Int {
        return source.psc
    }
}
