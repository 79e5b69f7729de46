/*
 * Keeps the upper 16 bits of a numeric indicator as an int.
 */
package com.v3d.android.library.radio.radio.source.converter.wcdma;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

// Shifts the value right by 16 bits
public final class ShiftRight16<S> implements IndicatorConverter {

    @Override
    public Object convert(Object value, Object source) {

        // The arithmetic shift keeps the sign, so 196608 gives 3 and -65536 gives -1.
        return ((Number) value).intValue() >> 16;
    }
}
