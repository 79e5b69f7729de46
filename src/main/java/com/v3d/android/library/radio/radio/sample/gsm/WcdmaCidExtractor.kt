package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import kit.engine.base.api.common.provider.indicator.extractor.RadioInformationListener

class WcdmaCidExtractor : RadioInformationListener{
    /**
     * Casts without a check, so a non-WCDMA or null source throws ClassCastException or
     * NullPointerException rather than returning null.
     */
    override fun extract(source: Any?): Any = (source as CellInfoWcdma).cellIdentity.cid
}
