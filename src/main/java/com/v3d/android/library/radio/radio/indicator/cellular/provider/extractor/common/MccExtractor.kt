/*
 * Takes the first three digits of an operator code string as an integer, or null when the string
 * fails the checks.
 */
package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common

import android.text.TextUtils
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class MccExtractor : IndicatorExtractor<Any, Int?> {
    override fun extract(source: Any): Int? {
        // The source must be a String of more than three digits: "20801" gives 208, while "208"
        // gives null.
        if (!TextUtils.isEmpty(source as String) && source.length > 3 && TextUtils.isDigitsOnly(
                source
            )
        ) { // Extract Mcc
            try {
                return source.substring(
                    0,
                    3
                ).toInt()
            } catch (ignored: NumberFormatException) {
            }
        }
        return null
    }
}
