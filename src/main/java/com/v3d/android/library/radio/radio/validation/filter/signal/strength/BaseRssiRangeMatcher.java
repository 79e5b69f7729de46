/*
 * Predicate whose test takes the input's int value and an unchecked cast of the source to S, then
 * defers to matchesRssiRange. By default that hook accepts -113 through -44 inclusive, and
 * subclasses may override it.
 */
package com.v3d.android.library.radio.radio.validation.filter.signal.strength;

import k.e.b.a.a.provider.indicator.Predicate;

public class BaseRssiRangeMatcher<S> implements Predicate {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        return matchesRssiRange(value, (S) source);
    }

    /**
     * The source parameter is ignored here, but overrides may use it.
     */
    public boolean matchesRssiRange(int rssi, S source) {
        if (!(-113 <= rssi && -44 >= rssi)) {
            return false;
        }
        return true;
    }
}
