/*
 * Accepts 0 to 63 inclusive and ignores the source argument.
 */
package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range0To63Validator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        int intValue = value.intValue();
        // Both bounds are inclusive, so 0 and 63 pass.
        return intValue >= 0 && 63 >= intValue;
    }
}
