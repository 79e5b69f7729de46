/*
 * Parses everything after the first three characters of an operator string as an integer, so
 * "20801" gives 1 and drops the leading zero.
 */
package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common

import android.text.TextUtils
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class MncExtractor : IndicatorExtractor<Any, Int?> {
    override fun extract(source: Any): Int? {
        if (!TextUtils.isEmpty(source as String) && source.length > 3) { // Extract Mnc
            try {
                // Non-digit tails make toInt throw, so they fall through to null.
                return source.substring(3).toInt()
            } catch (ignored: NumberFormatException) {
            }
        }
        return null
    }
}
