/*
 * Overrides only the fallback step of RangeDbmConverter; the inherited convert still returns
 * readings between -200 and -2 unchanged and calls this method for all other readings.
 */
package com.v3d.android.library.radio.radio.source.converter.lte.variant;

import com.v3d.android.library.radio.radio.source.converter.lte.RangeDbmConverter;

// Like RangeDbmConverter, but readings above 140 are first tried as quarters
public final class RangeDbmBandConverter<S> extends RangeDbmConverter<S> {

    @Override
    protected Integer toDbmRange(int reading) {
        double d;
        Integer retval = null;

        // 99 gives no value
        if (reading != 99) {
            if (reading < 0) {
                if (reading  < -140) {
                    retval = (int)(reading / 10d);
                } else {
                    retval = reading;
                }
            } else {
                if (reading > 140) {
                    // Example: 300 gives -75, inside the open range -140 to -44, so it is kept;
                    // 301 gives -75.25, truncated to -75.
                    d = (reading / -4d);
                    if (d > -140 && d < -44) {
                        retval = (int) d;
                    } else {
                        // Example: 600 read as quarters gives -150, which is out of range, so read
                        // as tenths it gives -60; this result is not range-checked.
                        d = (reading / -10d);
                        retval = (int) d;
                    }
                } else {
                    if (reading * -1 >= -140 && reading * -1 <= -44) {
                        d = (reading / -1d);
                        retval = (int) d;
                    }
                }
            }
        }
        return retval;
    }

}
