/*
 * Predicate that reads the full long value and accepts 0 through 68719476735 (2^36 − 1) inclusive,
 * that is, non-negative values fitting in 36 bits. The source is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.longrange;

import k.e.b.a.a.provider.indicator.Predicate;

public final class UnsignedLongRangeMatcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        long l = ((Number) input).longValue();
        if (0 <= l && l <= 68719476735L) {
            return true;
        }
        return false;
    }
}
