package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class NotMaxNonNegativeValidator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        // Unboxing a null value throws; rejects negatives and Integer.MAX_VALUE.
        int intValue = value.intValue();
        return intValue != Integer.MAX_VALUE && intValue >= 0;
    }
}
