package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import kit.engine.base.api.common.provider.indicator.extractor.RadioInformationListener

/**
 * Open so subclasses can override how the level is read; the base reads the ASU value.
 */
open class WcdmaAsuLevelExtractor : RadioInformationListener{
    override fun extract(source: Any?): Any = (source as CellInfoWcdma).cellSignalStrength.asuLevel
}
