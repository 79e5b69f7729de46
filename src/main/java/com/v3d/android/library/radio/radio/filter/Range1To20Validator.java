package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range1To20Validator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        // Unboxing a null value throws; accepts 1 to 20 inclusive.
        int intValue = value.intValue();
        return 1 <= intValue && 20 >= intValue;
    }
}
