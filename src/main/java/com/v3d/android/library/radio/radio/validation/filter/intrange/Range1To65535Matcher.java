/*
 * Predicate that accepts int values from 1 through 65535 inclusive. Zero and 65536 are rejected,
 * and the source argument is not consulted.
 */
package com.v3d.android.library.radio.radio.validation.filter.intrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range1To65535Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (1 <= value && 65535 >= value) {
            return true;
        }
        return false;
    }
}
