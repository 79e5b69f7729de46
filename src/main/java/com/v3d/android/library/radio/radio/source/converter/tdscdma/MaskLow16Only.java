package com.v3d.android.library.radio.radio.source.converter.tdscdma;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

// Keeps the low 16 bits of the value
public final class MaskLow16Only<S> implements IndicatorConverter {

    @Override
    public Object convert(Object value, Object source) {

        // The result is always 0 to 65535, even for negative input.
        return (((Number) value).intValue() & 0x0000FFFF);
    }
}
