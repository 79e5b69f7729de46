package com.v3d.android.library.radio.radio.sample.lte

import android.telephony.CellInfoGsm
import shared.extraction.base.api.core.provider.indicator.value.RadioInformationListener

/**
 * Returns the GSM ASU level; a source that is not CellInfoGsm throws ClassCastException.
 */
open class GsmAsuLevelExtractor : RadioInformationListener {
  override fun extract(source: Any): Any? {
    val cellSignalStrength = (source as CellInfoGsm).cellSignalStrength
    return cellSignalStrength.asuLevel
  }
}
