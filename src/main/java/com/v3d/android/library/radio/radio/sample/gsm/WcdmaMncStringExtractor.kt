package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class WcdmaMncStringExtractor : IndicatorExtractor<Any, Any> {
    /**
     * Nullable result, unlike the integer MNC extractor, which always returns a value.
     */
    override fun extract(source: Any?): Any? = (source as CellInfoWcdma).cellIdentity.mncString
}
