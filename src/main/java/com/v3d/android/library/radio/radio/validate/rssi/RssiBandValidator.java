package com.v3d.android.library.radio.radio.validate.rssi;

import k.e.b.a.a.provider.indicator.Predicate;

/**
 * Accepts integers in -113 to -44 inclusive; the split at -51 only changes which bound gets
 * checked.
 */
public class RssiBandValidator<S> implements Predicate<S, Integer> {
    private static final int RSSI_MAX = -44;
    private static final int RSSI_MIN = -113;

    @Override
    public boolean isValid(Integer value, S source) {
        // Example: -50 passes against -44 and -120 fails against -113.
        int intValue = value.intValue();
        // Above -51 only the upper bound is checked, otherwise only the lower bound.
        return intValue > -51 ? intValue <= RSSI_MAX : intValue >= RSSI_MIN;
    }
}
