package com.v3d.android.library.radio.radio.sample.lte

import android.telephony.CellInfoGsm
import shared.extraction.base.api.core.provider.indicator.value.RadioInformationListener

/**
 * Returns the MCC as a String, which keeps leading zeros the integer form drops.
 */
class GsmMccStringExtractor : RadioInformationListener {
  override fun extract(source: Any): Any? {
    val cellIdentityGsm = (source as CellInfoGsm).cellIdentity
    return cellIdentityGsm.mccString
  }
}
