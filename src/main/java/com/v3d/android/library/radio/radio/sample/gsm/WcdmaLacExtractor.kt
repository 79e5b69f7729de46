package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import kit.engine.base.api.common.provider.indicator.extractor.RadioInformationListener

class WcdmaLacExtractor : RadioInformationListener{
    /**
     * Same unchecked cast as the other WCDMA extractors; callers must pass only CellInfoWcdma.
     */
    override fun extract(source: Any?): Any = (source as CellInfoWcdma).cellIdentity.lac
}
