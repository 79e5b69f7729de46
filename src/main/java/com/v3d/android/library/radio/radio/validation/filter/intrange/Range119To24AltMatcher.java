/*
 * Predicate that accepts int values from -119 up to -24 inclusive. For example, -120 and -23 both
 * fail, and the source argument is unused.
 */
package com.v3d.android.library.radio.radio.validation.filter.intrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range119To24AltMatcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (-119 <= value && -24 >= value) {
            return true;
        }
        return false;
    }
}
