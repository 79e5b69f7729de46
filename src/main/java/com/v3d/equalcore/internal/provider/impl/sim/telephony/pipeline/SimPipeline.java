package com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChain;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;

import java.util.List;

/**
 * One SIM indicator read as a chain: each extractor is tried in turn, its value converted and checked,
 * and the first accepted value is the result. Sources that hide personal data keep the anonymous
 * filters, which they read in {@code isDisabled()}.
 *
 * @param <S> the source read (a SIM and its telephony managers)
 * @param <I> the type read by the extractors
 * @param <O> the type of the result
 */
public class SimPipeline<S, I, O> extends IndicatorChain<S, I, O> {

    /**
     * Anonymous filters of the source, null when it has none.
     */
    protected final AnonymousFilterSet anonymousFilters;

    /**
     * A chain where each extractor has the converter of the same index.
     */
    public SimPipeline(List<? extends IndicatorExtractor<S, I>> extractors,
                       List<? extends IndicatorConverter<S, I, O>> converters,
                       IndicatorChecker<S, O> checker) {
        super(extractors, converters, checker);
        this.anonymousFilters = null;
    }

    /**
     * A chain without converters: the extracted values are the results.
     */
    public SimPipeline(List<? extends IndicatorExtractor<S, I>> extractors, IndicatorChecker<S, O> checker) {
        this(extractors, checker, null);
    }

    /**
     * A chain without converters, subject to the anonymous filters.
     */
    public SimPipeline(List<? extends IndicatorExtractor<S, I>> extractors, IndicatorChecker<S, O> checker, AnonymousFilterSet filterSet) {
        super(extractors, null, checker);
        this.anonymousFilters = filterSet;
    }
}
