package com.v3d.android.library.radio.radio.tdscdma

import android.telephony.CellInfoTdscdma
import sdk.core.common.api.cellular.provider.indicator.extraction.RadioInformationListener

internal class TdscdmaRscpExtractor : RadioInformationListener {

    /**
     * Casts unconditionally; a source other than CellInfoTdscdma throws ClassCastException rather
     * than returning null.
     */
    override fun extract(source: Any): Any? = (source as CellInfoTdscdma).cellSignalStrength.rscp
}
