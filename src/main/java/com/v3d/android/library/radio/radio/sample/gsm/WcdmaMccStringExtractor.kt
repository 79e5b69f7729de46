package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import kit.engine.base.api.common.provider.indicator.extractor.RadioInformationListener

class WcdmaMccStringExtractor : RadioInformationListener{
    /**
     * Nullable result, since the platform may report no MCC string for the cell.
     */
    override fun extract(source: Any?): Any? = (source as CellInfoWcdma).cellIdentity.mccString
}
