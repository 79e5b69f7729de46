package com.v3d.android.library.radio.radio.source.converter.gsm;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

// Converts an RSSI reading to dBm
public class RssiToDbm implements IndicatorConverter {

    @Override
    public Object convert(Object value, Object source) {

        // 99 and negative values give null
        int r = ((Number) value).intValue();
        Integer retval = null;

        if (r != 99 && r >= 0) {
            // Range from 0 .. 31
            if (r <= 31) {
                // Each step is 2 dBm: 0 gives -113 and 31 gives -51.
                retval = -113 + 2*r;
            } else {
                if (r >= 0) {
                    // Integer division truncates toward zero, so 105 gives -10 and 32 gives -3.
                    retval = r / -10;
                }
            }
        }

        return retval;
    }
}
