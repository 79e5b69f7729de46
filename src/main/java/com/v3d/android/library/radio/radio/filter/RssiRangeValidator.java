/*
 * Accepts -140 to -44 inclusive and ignores the source argument.
 */
package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class RssiRangeValidator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        int intValue = value.intValue();
        // Both bounds are inclusive: -140 and -44 pass, while -141 and -43 fail.
        return -140 <= intValue && -44 >= intValue;
    }
}
