package com.v3d.android.library.radio.radio.validation.filter.signal;

import com.v3d.android.library.radio.radio.validation.filter.signal.strength.BaseRssiRangeMatcher;

/**
 * RSSI check whose upper bound depends on the source: -44 when tagged "gw", -51 otherwise.
 */
public final class GwAwareRssiMatcher<S> extends BaseRssiRangeMatcher {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        // The source is passed through unchanged; only its string form is used.
        return matchesRssiRange(value, (S) source);
    }

    /**
     * The lower bound is -113 in both branches; only the upper bound depends on the source tag.
     */
    @Override
    public boolean matchesRssiRange(int rssi, Object source) {
        // values tagged "gw" accept up to -44, all others only up to -51
        if (!kotlin.text.StringsKt.contains(String.valueOf(source), "gw", false)) {
            // With no "gw" tag, -50 through -44 are rejected; a null source becomes the string
            // "null" through String.valueOf and takes this branch.
            return -113 <= rssi && -51 >= rssi;
        }
        // With the "gw" tag, the range is the same as in BaseRssiRangeMatcher.
        if (!(-113 <= rssi && -44 >= rssi)) {
            return false;
        }
        return true;
    }
}
