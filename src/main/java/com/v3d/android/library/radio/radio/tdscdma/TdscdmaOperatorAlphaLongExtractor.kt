package com.v3d.android.library.radio.radio.tdscdma

import android.telephony.CellInfoTdscdma
import sdk.core.common.api.cellular.provider.indicator.extraction.RadioInformationListener

internal class TdscdmaOperatorAlphaLongExtractor : RadioInformationListener {

    /**
     * Unlike the NR variant there is no SDK version check here; a non-CellInfoTdscdma source
     * throws ClassCastException.
     */
    override fun extract(source: Any): Any? = (source as CellInfoTdscdma).cellIdentity.operatorAlphaLong
}
