/*
 * Runs a source object through paired extractor and converter steps in list order and keeps the
 * first converted value the checker accepts. Extractor i is paired with converter i, or with a
 * fresh PassThroughConverter when converters is null. evaluate stores the winner in result and
 * returns it, and subclasses can override isDisabled to skip evaluation.
 */
package com.v3d.equalcore.internal.reflect.chain;

import com.v3d.equalcore.internal.reflect.defaults.PassThroughConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Generalizes a "chain of responsibility" pattern:
 * / 1) extract the subject we are looking for
 * / 2) convert it to something reusable
 * / 3) check our result
 * / 4) get the result if it passed OR continue to next key
 * / 5) next key
 * / 6) go to 1 <--
 */

public abstract class IndicatorChain<S, I, O> {

    protected final List<? extends IndicatorExtractor<S, I>> extractors;
    protected final List<? extends IndicatorConverter<S, I, O>> converters;
    protected final IndicatorChecker<S, O> checker;

    protected O result;

    public IndicatorChain(List<? extends IndicatorExtractor<S, I>> extractors, List<? extends IndicatorConverter<S, I, O>> converters, IndicatorChecker<S, O> checker) {
        List<IndicatorConverter<S, I, O>> defaultConverterList = new ArrayList<>();

        if (converters != null && converters.size() != extractors.size()) {
            throw new IllegalArgumentException("You must provide as many IndicatorConverter as IndicatorExtractor or pass null");
        }

        this.extractors = extractors;
        this.converters = converters;
        this.checker = checker;
    }

    @SuppressWarnings("unchecked")
    public synchronized O evaluate(S source) {
        // When source is null or the chain is disabled, nothing runs, and the result of the
        // previous evaluation (null before the first) is returned unchanged.
        if (source != null && !isDisabled()) {
            O lastValidValue = null;

            for (int i = 0; i < extractors.size(); i++) {
                IndicatorExtractor<S, I> extractor = extractors.get(i);
                IndicatorConverter<S, I, O> converter = (converters != null) ? converters.get(i) : new PassThroughConverter<>();
                IndicatorChecker<S, O> checker = this.checker;

                I extracted = (extractor != null)
                        ? extractor.extract(source)
                        : null;

                lastValidValue = (extracted != null && converter != null)
                        ? converter.convert(extracted, source)
                        : null;

                // A null value is rejected before the checker runs, so checkers never receive
                // null, and a rejected value falls through to the next pair. Example: pair 0
                // extracts null, pair 1 converts to 5 but the checker rejects it, pair 2 gives 7
                // and is accepted, so result becomes 7; if no pair passes, result becomes null.
                if (lastValidValue == null || !checker.check(lastValidValue, source)) {
                    lastValidValue = null;
                }

                if (lastValidValue != null) {
                    break;
                }
            }

            result = lastValidValue;
        }

        return result;
    }

    protected boolean isDisabled() {
        return false;
    }
}
