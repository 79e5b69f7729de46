package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class NonNegativeValidator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer num, S s) {
        // Unboxing a null num throws; zero counts as valid.
        return num.intValue() >= 0;
    }
}
