/*
 * Predicate that passes values from -144 up to -44 inclusive, read through intValue and widened to
 * long. The source argument is not consulted.
 */
package com.v3d.android.library.radio.radio.validation.filter.longrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range144To44Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        long l = ((Number) input).intValue();
        if (-144 <= l && l <= -44) {
            return true;
        }
        return false;
    }
}
