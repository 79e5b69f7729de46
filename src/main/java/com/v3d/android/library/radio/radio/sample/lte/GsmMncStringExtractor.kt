/*
 * Casts the source to CellInfoGsm and returns the MNC as a string from Android P on; earlier
 * versions get null, but a non-GSM source throws on any version.
 */
package com.v3d.android.library.radio.radio.sample.lte

import android.os.Build
import android.telephony.CellInfoGsm
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class GsmMncStringExtractor : IndicatorExtractor<Any, Any> {
  override fun extract(source: Any): Any? {
    val cellIdentityGsm = (source as CellInfoGsm).cellIdentity
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) cellIdentityGsm.mncString else null
  }
}
