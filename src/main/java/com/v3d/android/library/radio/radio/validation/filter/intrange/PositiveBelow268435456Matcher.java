/*
 * Predicate that accepts int values from 1 through 268435455 inclusive, so zero, negatives and
 * Integer.MAX_VALUE all fail. The source argument plays no part.
 */
package com.v3d.android.library.radio.radio.validation.filter.intrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class PositiveBelow268435456Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (value == Integer.MAX_VALUE || value > 268435455 || value <= 0) {
            return false;
        }
        return true;
    }
}
