/*
 * Accepts 0 to 32766 inclusive and ignores the source argument.
 */
package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range0To32766Validator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        int intValue = value.intValue();
        // The strict comparison lets 32766 pass but rejects 32767.
        return intValue >= 0 && 32767 > intValue;
    }
}
