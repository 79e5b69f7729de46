package com.v3d.android.library.radio.radio.source.converter.lte

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter

/**
 * IndicatorConverter that extracts the upper 20 bits of a 28-bit raw cell identity, or null if it does not fit in 28 bits
 */
class HighBitsExtractor <S> : IndicatorConverter<S, Number, Int?> {

    override fun convert(value: Number, state: S): Int? {
        // Left-pads to 28 binary digits; negative values and values above 28 bits give null.
        val rawStr = String.format("%28s", Integer.toBinaryString(value.toInt())).replace(' ', '0')
        // Keeps the first 20 digits, e.g. 261 gives 1 and 268435455 gives 1048575.
        return if (rawStr.length == 28) rawStr.substring(0, 20).toInt(2) else null
    }
}
