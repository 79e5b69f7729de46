package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import kit.engine.base.api.common.provider.indicator.extractor.RadioInformationListener

class WcdmaMccExtractor : RadioInformationListener{
    /**
     * Returns the integer MCC; the string form is read by a separate extractor.
     */
    override fun extract(source: Any?): Any = (source as CellInfoWcdma).cellIdentity.mcc
}
