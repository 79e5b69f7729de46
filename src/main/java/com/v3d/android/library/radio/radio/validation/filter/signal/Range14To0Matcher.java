/*
 * Predicate that accepts int values from -14 through 0 inclusive. For example, 1 and -15 fail, and
 * the source argument is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.signal;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range14To0Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (-14 <= value && 0 >= value) {
            return true;
        }
        return false;
    }
}
