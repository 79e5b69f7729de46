/*
 * Predicate that accepts int values 0 through 4 inclusive. For example, 4 passes while 5 and -1
 * fail, and the source is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.intrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range0To4Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (!(0 <= value && 4 >= value)) {
            return false;
        }
        return true;
    }
}
