/*
 * Casts the source to CellInfoGsm and, from Android P on, returns the long operator name of its
 * cell identity; earlier versions get null, and a non-GSM source throws first.
 */
package com.v3d.android.library.radio.radio.sample.lte

import android.os.Build
import android.telephony.CellInfoGsm
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class GsmOperatorNameExtractor : IndicatorExtractor<Any, Any> {
  override fun extract(source: Any): CharSequence? {
    val cellInfoGsm = source as CellInfoGsm
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val cellIdentityGsm = cellInfoGsm.cellIdentity
      return cellIdentityGsm.operatorAlphaLong
    }
    return null
  }
}
