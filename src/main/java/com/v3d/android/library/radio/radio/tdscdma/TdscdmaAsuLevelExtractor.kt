package com.v3d.android.library.radio.radio.tdscdma

import android.telephony.CellInfoTdscdma
import sdk.core.common.api.cellular.provider.indicator.extraction.RadioInformationListener

internal class TdscdmaAsuLevelExtractor : RadioInformationListener {

    /**
     * Casts unconditionally, so a source other than CellInfoTdscdma throws ClassCastException; the
     * ASU level is returned unchanged.
     */
    override fun extract(source: Any): Any? = (source as CellInfoTdscdma).cellSignalStrength.asuLevel
}
