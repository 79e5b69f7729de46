/*
 * Predicate that reads the input's int value, widens it to long and accepts 0 through 3279165
 * inclusive. The source argument is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.longrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range0To3279165Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        long l = ((Number) input).intValue();
        if (0 <= l && l <= 3279165) {
            return true;
        }
        return false;
    }
}
