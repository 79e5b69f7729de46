package com.v3d.android.library.radio.radio.source.converter.common

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter

/**
 * IndicatorConverter that converts a CharSequence value to a String
 */
class TextIndicatorExtractor<S> : IndicatorConverter<S, CharSequence, String> {
    /**
     * The state is ignored; the result is an immutable copy of the characters.
     */
    override fun convert(initialValue: CharSequence, state: S) = initialValue.toString()
}
