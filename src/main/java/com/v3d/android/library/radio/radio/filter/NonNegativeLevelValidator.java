package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class NonNegativeLevelValidator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        // Unboxing a null value throws; zero counts as valid.
        return value.intValue() >= 0;
    }
}
