/*
 * Overrides ToDbmConverter's mapping so that large positive readings are tried as quarters before
 * tenths; the final -19.5 to -3 filter is unchanged.
 */
package com.v3d.android.library.radio.radio.source.converter.lte.variant;

import com.v3d.android.library.radio.radio.source.converter.lte.ToDbmConverter;

// Like ToDbmConverter, but readings above 19 are first tried as quarters
public final class ToDbmBandConverter<S> extends ToDbmConverter {

    @Override public Object convert(Object value, Object source) {

        return toDbm(((Number) value).intValue(), (S) source);
    }

    @Override public Integer toDbm(int r, Object data) {
        Integer retval = null;
        double result;

        // -1 gives no value
        if (r != -1) {
            if (r > 19) {
                result = r / -4d;
                // Example: 40 gives -10, which is kept; 80 gives -20, which fails the open range,
                // so read as tenths it gives -8.
                if (!(result > -20 && result < -3)) {
                    result = r / -10d;
                }
            } else {
                if (r >= 0) {
                    result = r / -1d;
                } else {
                    if (r > -20) {
                        result = r;
                    } else {
                        result = r / 10d;
                    }
                }
            }

            // Results outside -19.5 .. -3 are dropped
            if (result >= -19.5 && result <= -3) {
                // The cast truncates toward zero, so 22, read as -5.5, becomes -5.
                retval = (int) result;
            }
        }
        return retval;
    }
}
