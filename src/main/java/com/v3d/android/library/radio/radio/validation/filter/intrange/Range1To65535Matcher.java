package com.v3d.android.library.radio.radio.validation.filter.intrange;

import k.e.b.a.a.provider.indicator.Predicate;

/**
 * Accepts 1 to 65535 inclusive; zero is rejected, unlike the 0-to-65535 matchers.
 */
public final class Range1To65535Matcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int i = ((Number) input).intValue();
        if (1 <= i && 65535 >= i) {
            return true;
        }
        return false;
    }
}
