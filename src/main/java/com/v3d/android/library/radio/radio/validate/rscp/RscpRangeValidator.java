/*
 * Accepts -113 to -51 inclusive and ignores the source argument.
 */
package com.v3d.android.library.radio.radio.validate.rscp;

import k.e.b.a.a.provider.indicator.Predicate;

public final class RscpRangeValidator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        int intValue = value.intValue();
        // Both bounds are inclusive: -113 and -51 pass, while -114 and -50 fail.
        return -113 <= intValue && -51 >= intValue;
    }
}
