/*
 * Predicate that accepts int values 1 through 127 inclusive. Zero and 128 fail, and the source
 * argument is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.intrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range1To127Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (1 <= value && 127 >= value) {
            return true;
        }
        return false;
    }
}
