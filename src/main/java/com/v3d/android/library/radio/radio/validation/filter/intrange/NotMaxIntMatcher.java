/*
 * Predicate that accepts any number whose int value is not Integer.MAX_VALUE. The source argument
 * is ignored, and non-Number input fails the cast.
 */
package com.v3d.android.library.radio.radio.validation.filter.intrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class NotMaxIntMatcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (value != Integer.MAX_VALUE) {
            return true;
        }
        return false;
    }
}
