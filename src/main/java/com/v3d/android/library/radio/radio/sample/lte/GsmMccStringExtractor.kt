/*
 * Casts the source to CellInfoGsm and returns the MCC as a string from Android P on, or null on
 * earlier versions.
 */
package com.v3d.android.library.radio.radio.sample.lte

import android.os.Build
import android.telephony.CellInfoGsm
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class GsmMccStringExtractor : IndicatorExtractor<Any, Any> {
  override fun extract(source: Any): Any? {
    val cellIdentityGsm = (source as CellInfoGsm).cellIdentity
    // The cast above runs first, so a non-GSM source still throws below P.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      return null
    }
    return cellIdentityGsm.mccString
  }
}
