/*
 * Casts the source to CellInfoWcdma and returns its signal strength ASU level; any other source
 * type throws.
 */
package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

open class WcdmaAsuLevelExtractor : IndicatorExtractor<Any, Any> {
    override fun extract(source: Any?): Any = (source as CellInfoWcdma).cellSignalStrength.asuLevel
}
