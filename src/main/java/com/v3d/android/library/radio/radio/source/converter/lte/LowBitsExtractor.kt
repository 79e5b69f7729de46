package com.v3d.android.library.radio.radio.source.converter.lte

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter

/**
 * IndicatorConverter that extracts the lower 8 bits of a 28-bit raw cell identity, or null if it does not fit in 28 bits
 */
class LowBitsExtractor <S> : IndicatorConverter<S, Number, Int?> {

    override fun convert(value: Number, state: S): Int? {
        // Left-pads to 28 binary digits; a negative value has 32 digits and gives null.
        val rawStr = String.format("%28s", Integer.toBinaryString(value.toInt())).replace(' ', '0')
        // Keeps the last 8 digits, e.g. 261 gives 5; values above 28 bits give null.
        return if (rawStr.length == 28) rawStr.substring(20).toInt(2) else null
    }
}
