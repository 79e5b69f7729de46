/*
 * Casts the source to CellInfoGsm and returns the ASU level of its signal strength; any other
 * source type throws ClassCastException.
 */
package com.v3d.android.library.radio.radio.sample.lte

import android.telephony.CellInfoGsm
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

open class GsmAsuLevelExtractor : IndicatorExtractor<Any, Any> {
  override fun extract(source: Any): Any? {
    val cellSignalStrength = (source as CellInfoGsm).cellSignalStrength
    return cellSignalStrength.asuLevel
  }
}
