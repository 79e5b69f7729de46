/*
 * Passes extractors, optional converters and a validator to IndicatorProcessor, and keeps an
 * optional AnonymousFilterSet that only subclasses can read. The shorter constructors wrap a
 * single extractor and converter into lists, or drop converters, and always leave the filter set
 * null.
 */
package com.v3d.android.library.radio.sim.telephony.extractor

import com.v3d.android.library.core.anonymous.AnonymousFilterSet
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.provider.indicator.IndicatorProcessor
import k.e.b.a.a.provider.indicator.Predicate

open class ValidatedExtractor<S: Any, I: Any, O>: IndicatorProcessor<S, I, O> {

    /**
     * Set once at construction; subclasses must handle null.
     */
    protected val anonymousFilterSet: AnonymousFilterSet?

    constructor(
        indicatorExtractor: IndicatorExtractor<S, I>,
        indicatorConverter: IndicatorConverter<S, I, O?>?,
        indicatorValidator: Predicate<S, O>
    ) : this(listOf(indicatorExtractor), indicatorConverter?.let { listOf(it as IndicatorConverter<S, I, O>) }, indicatorValidator, null)

    /**
     * Extractor-only variant: passes null for both the converters and the filter set.
     */
    constructor(
        indicatorExtractors: List<IndicatorExtractor<S, I>>,
        indicatorValidator: Predicate<S, O>
    ) : this(indicatorExtractors, null, indicatorValidator, null)

    /**
     * Main constructor that the other two delegate to. anonymousFilterSet is null unless it is passed
     * here.
     */
    constructor(
        indicatorExtractors: List<IndicatorExtractor<S, I>>,
        indicatorConverters: List<IndicatorConverter<S, I, O>>? = null,
        indicatorValidator: Predicate<S, O>,
        anonymousFilterSet: AnonymousFilterSet?
    ) : super(indicatorExtractors, indicatorConverters, indicatorValidator) {
        this.anonymousFilterSet = anonymousFilterSet
    }
}
