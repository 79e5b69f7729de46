/*
 * Casts the source to CellInfoGsm and returns the cid of its cell identity; any other source type
 * throws ClassCastException.
 */
package com.v3d.android.library.radio.radio.sample.lte

import android.telephony.CellInfoGsm
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class GsmCellIdExtractor : IndicatorExtractor<Any, Any> {
  override fun extract(source: Any): Any? {
    val cellIdentityGsm = (source as CellInfoGsm).cellIdentity
    return cellIdentityGsm.cid
  }
}
