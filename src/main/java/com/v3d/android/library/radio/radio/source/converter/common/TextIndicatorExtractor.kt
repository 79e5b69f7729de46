package com.v3d.android.library.radio.radio.source.converter.common

import k.e.b.a.a.provider.indicator.BiTransformer

/**
 * BiTransformer that converts a CharSequence value to a String
 */
class TextIndicatorExtractor<S> : BiTransformer<S, CharSequence, String> {
    /**
     * The state is ignored; the result is an immutable copy of the characters.
     */
    override fun apply(initialValue: CharSequence, state: S) = initialValue.toString()
}
