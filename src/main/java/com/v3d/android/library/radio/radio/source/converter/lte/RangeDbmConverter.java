package com.v3d.android.library.radio.radio.source.converter.lte;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

// Brings a reading to dBm, or null when that fails
public class RangeDbmConverter<S> implements IndicatorConverter {

    // Readings below -140 and above 140 are read as tenths, positive readings are negated
    protected Integer toDbmRange(int reading) {
        Integer retval = null;

        // 99 gives no value
        if (reading != 99) {
            if (reading < 0) {
                // Negative input reaching here is either -1, which is kept, or below -200, because
                // convert keeps -200 to -2 as they are; -1500 gives -150.
                retval = reading < -140 ? (int)(reading / 10d) : reading;
            } else {
                if (reading > 140) {
                    // 1000 gives -100.
                    retval = (int)(reading / -10d);
                } else {
                    if (-reading >= -140 && -reading <= -44) {
                        // Only 44 to 140 are negated here; 0 to 43 give null.
                        retval = (int)(reading / -1d);
                    }
                }
            }
        }
        return retval;
    }

    @Override public Object convert(Object value, Object source) {
        Integer r = ((Number) value).intValue();
        // Readings already between -200 and -2 are kept as they are

        return (r >= -200 && r <= -2 ? r : null) == null ? toDbmRange(r) : r;
    }
}
