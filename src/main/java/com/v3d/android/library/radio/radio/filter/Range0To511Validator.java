/*
 * Accepts 0 to 511 inclusive and ignores the source argument.
 */
package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public final class Range0To511Validator<S> implements Predicate<S, Integer> {
    @Override
    public boolean isValid(Integer value, S source) {
        int intValue = value.intValue();
        // Returns false early if either bound fails, so -1 and 512 are rejected.
        if (intValue < 0 || 511 < intValue) {
            return false;
        }
        return true;
    }
}
