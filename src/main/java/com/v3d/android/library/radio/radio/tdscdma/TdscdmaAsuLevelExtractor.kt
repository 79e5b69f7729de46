/*
 * Casts the source to CellInfoTdscdma and returns its signal strength's ASU level; other types
 * throw ClassCastException.
 */
package com.v3d.android.library.radio.radio.tdscdma

import android.telephony.CellInfoTdscdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class TdscdmaAsuLevelExtractor : IndicatorExtractor<Any, Any> {

    override fun extract(source: Any): Any? = (source as CellInfoTdscdma).cellSignalStrength.asuLevel
}
