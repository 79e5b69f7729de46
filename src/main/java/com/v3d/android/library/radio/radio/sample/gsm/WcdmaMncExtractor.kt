package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import kit.engine.base.api.common.provider.indicator.extractor.RadioInformationListener

class WcdmaMncExtractor : RadioInformationListener{
    /**
     * Unchecked cast; any other CellInfo subtype or null input throws.
     */
    override fun extract(source:Any?): Any = (source as CellInfoWcdma).cellIdentity.mnc
}
