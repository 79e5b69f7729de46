/*
 * Accepts 0 to 503 inclusive and ignores the source argument.
 */
package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range0To503Validator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        // Unboxing throws when value is null.
        int intValue = value.intValue();
        return intValue >= 0 && 503 >= intValue;
    }
}
