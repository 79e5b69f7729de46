package com.v3d.android.library.radio.radio.sample.lte

import android.telephony.CellInfoGsm
import shared.extraction.base.api.core.provider.indicator.value.RadioInformationListener

/**
 * Returns the GSM LAC; a source that is not CellInfoGsm throws ClassCastException.
 */
class GsmLacExtractor : RadioInformationListener {
  override fun extract(source: Any): Any? {
    val cellIdentityGsm = (source as CellInfoGsm).cellIdentity
    return cellIdentityGsm.lac
  }
}
