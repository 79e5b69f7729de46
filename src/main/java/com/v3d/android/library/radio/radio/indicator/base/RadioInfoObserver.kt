/*
 * Builds an IndicatorProcessor from either lists or single instances of extractors and converters,
 * plus a validator. The secondary constructors wrap single values into one-element lists and then
 * delegate to the list constructor.
 */
package com.v3d.android.library.radio.radio.indicator.base

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.provider.indicator.IndicatorProcessor
import k.e.b.a.a.provider.indicator.Predicate

/**
 * Indicator processor built from one or several extractors and optional converters
 */
class RadioInfoObserver<S, I, O>: IndicatorProcessor<S, I, O> {
    /**
     * Passes the lists straight to the superclass; the converter list may be null.
     */
    constructor(indicatorExtractors: List<IndicatorExtractor<S,I>>,
                indicatorConverters: List<IndicatorConverter<S, I, O>>?,
                indicatorValidator: Predicate<S, O>) : super(indicatorExtractors, indicatorConverters, indicatorValidator)
    /**
     * A null converter becomes a null list, not an empty one.
     */
    constructor(indicatorExtractor: IndicatorExtractor<S,I>,
                indicatorConverter: IndicatorConverter<S, I, O>?,
                indicatorValidator: Predicate<S, O>) : this(
            listOf(indicatorExtractor),
            indicatorConverter?.let { listOf(it) },
            indicatorValidator)

    /**
     * No converter: delegates with a null converter list.
     */
    constructor(indicatorExtractor: IndicatorExtractor<S,I>,
            indicatorValidator: Predicate<S, O>) : this(
            listOf(indicatorExtractor),
            null as List<IndicatorConverter<S, I, O>>?,
            indicatorValidator)
}
