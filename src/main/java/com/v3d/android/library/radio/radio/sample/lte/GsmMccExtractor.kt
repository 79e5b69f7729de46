package com.v3d.android.library.radio.radio.sample.lte

import android.telephony.CellInfoGsm
import shared.extraction.base.api.core.provider.indicator.value.RadioInformationListener

/**
 * Returns the integer MCC; a source that is not CellInfoGsm throws ClassCastException.
 */
class GsmMccExtractor : RadioInformationListener {
  override fun extract(source: Any): Any? {
    val cellIdentityGsm = (source as CellInfoGsm).cellIdentity
    return cellIdentityGsm.mcc
  }
}
