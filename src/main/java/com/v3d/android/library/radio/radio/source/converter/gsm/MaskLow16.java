package com.v3d.android.library.radio.radio.source.converter.gsm;

import kit.engine.bridge.api.access.core.entry.adapter.ValueConverter;

// Keeps the low 16 bits of the value
public final class MaskLow16<S> implements ValueConverter {

    @Override
    public Object convert(Object value, Object o) {

        // The result is always 0 to 65535, even for negative input; for example, -1 gives 65535.
        return ((Number) value).intValue() & 0x0000FFFF;
    }
}
