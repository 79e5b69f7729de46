package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import kit.engine.base.api.common.provider.indicator.extractor.RadioInformationListener

class WcdmaPscExtractor : RadioInformationListener{
    /**
     * Unchecked cast; callers must supply only CellInfoWcdma instances.
     */
    override fun extract(source: Any?): Any = (source as CellInfoWcdma).cellIdentity.psc
}
