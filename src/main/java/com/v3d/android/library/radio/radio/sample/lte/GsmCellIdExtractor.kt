package com.v3d.android.library.radio.radio.sample.lte

import android.telephony.CellInfoGsm
import shared.extraction.base.api.core.provider.indicator.value.RadioInformationListener

/**
 * Returns the raw GSM cid; a source that is not CellInfoGsm throws ClassCastException.
 */
class GsmCellIdExtractor : RadioInformationListener {
  override fun extract(source: Any): Any? {
    val cellIdentityGsm = (source as CellInfoGsm).cellIdentity
    return cellIdentityGsm.cid
  }
}
