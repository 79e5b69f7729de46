/*
 * Accepts 1 to 29 inclusive and ignores the source argument.
 */
package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range1To29Validator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        int intValue = value.intValue();
        // The strict 30 > intValue rejects 30, and zero also fails.
        return 1 <= intValue && 30 > intValue;
    }
}
