/*
 * Predicate that widens the input's int value to long and passes -20 through -3 inclusive. The
 * source argument has no effect on the result.
 */
package com.v3d.android.library.radio.radio.validation.filter.longrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range20To3Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        long l = ((Number) input).intValue();
        if (-20 <= l && l <= -3) {
            return true;
        }
        return false;
    }
}
