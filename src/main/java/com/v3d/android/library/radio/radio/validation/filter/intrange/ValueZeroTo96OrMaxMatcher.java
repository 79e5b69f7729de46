/*
 * Predicate that accepts int values 0 through 96 inclusive, plus the single value 255. For
 * example, 97 and 254 fail, and the source is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.intrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class ValueZeroTo96OrMaxMatcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (!(0 <= value && 96 >= value || value == 255)) {
            return false;
        }
        return true;
    }
}
