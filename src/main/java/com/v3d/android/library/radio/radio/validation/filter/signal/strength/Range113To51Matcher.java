/*
 * Validator that accepts int values from -113 through -52. The upper comparison is strict, so -51
 * itself fails while -113 passes, and the source is ignored.
 */
package com.v3d.android.library.radio.radio.validation.filter.signal.strength;

import com.v3d.android.library.radio.radio.filter.ValidatorBase;

public final class Range113To51Matcher<S> extends ValidatorBase {
    @Override
    public boolean test(Object input, Object source) {
        int value = ((Number) input).intValue();
        if (-113 <= value && -51 > value) {
            return true;
        }
        return false;
    }
}
