package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range1To65535ExclusiveValidator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer num, S s) {
        // Upper bound is exclusive, so 65535 is rejected and 65534 accepted.
        int intValue = num.intValue();
        return 1 <= intValue && 65535 > intValue;
    }
}
