/*
 * Predicate that widens the input's int value to long and accepts -23 through 23 inclusive. For
 * example, 24 fails, and the source is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.longrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class SymmetricRange23Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        long l = ((Number) input).intValue();
        if (-23 <= l && l <= 23) {
            return true;
        }
        return false;
    }
}
