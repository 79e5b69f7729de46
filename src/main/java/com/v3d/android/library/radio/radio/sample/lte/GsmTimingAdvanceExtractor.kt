/*
 * Casts the source to CellInfoGsm and, from Android O on, returns the timing advance of its signal
 * strength; older versions get null, while a non-GSM source throws on any version.
 */
package com.v3d.android.library.radio.radio.sample.lte

import android.os.Build
import android.telephony.CellInfoGsm
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

open class GsmTimingAdvanceExtractor : IndicatorExtractor<Any, Any> {
  override fun extract(source: Any): Any? {
    val cellInfoGsm = source as CellInfoGsm
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val cellSignalStrength = cellInfoGsm.cellSignalStrength
      return cellSignalStrength.timingAdvance
    }
    return null
  }
}
