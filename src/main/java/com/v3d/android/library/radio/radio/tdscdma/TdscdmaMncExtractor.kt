package com.v3d.android.library.radio.radio.tdscdma

import android.telephony.CellInfoTdscdma
import sdk.core.common.api.cellular.provider.indicator.extraction.RadioInformationListener

internal class TdscdmaMncExtractor : RadioInformationListener {

    /**
     * Casts unconditionally; a non-CellInfoTdscdma source throws ClassCastException; the MNC is
     * returned as a string.
     */
    override fun extract(source: Any): Any? = (source as CellInfoTdscdma).cellIdentity.mncString
}
