/*
 * Accepts -20 to 30 inclusive and ignores the source argument.
 */
package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class RangeMinus20To30Validator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        int intValue = value.intValue();
        // Both bounds are inclusive: -20 and 30 pass, while -21 and 31 fail.
        return -20 <= intValue && 30 >= intValue;
    }
}
