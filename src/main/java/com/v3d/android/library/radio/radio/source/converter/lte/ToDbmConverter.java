package com.v3d.android.library.radio.radio.source.converter.lte;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

// Brings a reading to a value between -19.5 and -3, or null when that fails
public class ToDbmConverter<S> implements IndicatorConverter {

    @Override public Object convert(Object value, Object source) {

        // The second argument is passed through unchecked, and toDbm does not read it.
        return toDbm(((Number) value).intValue(), (S) source);
    }

    // Positive readings are negated or read as tenths, readings of -20 and below are read as tenths
    public Integer toDbm(int r, S source) {
        Integer retval = null;
        double d;
        // -1 gives no value
        if (r != -1) {
            if (r > 19) {
                // 150 gives -15.0, while 25 gives -2.5 and is later dropped.
                d = r / -10d;
            } else {
                if (r >= 0) {
                    // 0 to 19 are negated, so 10 gives -10, and 0 to 2 end as null.
                    d = r * -1d;
                } else {
                    if (r  > -20) {
                        d = r;
                    } else {
                        // -150 gives -15.0, while -250 gives -25.0 and is dropped.
                        d = r / 10d;
                    }
                }
            }

            // Results outside -19.5 .. -3 are dropped
            if (d >= -19.5 && d <= -3) {
                // The cast truncates toward zero, so -19.5 becomes -19.
                retval = (int) d;
            }
        }
        return retval;
    }
}
