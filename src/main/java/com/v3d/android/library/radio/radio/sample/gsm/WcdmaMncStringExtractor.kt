package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import kit.engine.base.api.common.provider.indicator.extractor.RadioInformationListener

class WcdmaMncStringExtractor : RadioInformationListener{
    /**
     * Nullable result, unlike the integer MNC extractor, which always returns a value.
     */
    override fun extract(source: Any?): Any? = (source as CellInfoWcdma).cellIdentity.mncString
}
