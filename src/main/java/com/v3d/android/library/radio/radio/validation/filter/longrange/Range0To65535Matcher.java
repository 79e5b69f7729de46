/*
 * Predicate that accepts 0 through 65535 inclusive, taken from the input's int value and widened
 * to long. The source argument plays no part.
 */
package com.v3d.android.library.radio.radio.validation.filter.longrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range0To65535Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        long l = ((Number) input).intValue();
        if (0 <= l && l <= 65535) {
            return true;
        }
        return false;
    }
}
