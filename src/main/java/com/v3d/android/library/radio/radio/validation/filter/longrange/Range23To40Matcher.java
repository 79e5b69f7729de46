/*
 * Predicate that accepts -23 through 40 inclusive, read through intValue and widened to long. For
 * example, 41 fails, and the source is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.longrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range23To40Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        long l = ((Number) input).intValue();
        if (-23 <= l && l <= 40) {
            return true;
        }
        return false;
    }
}
