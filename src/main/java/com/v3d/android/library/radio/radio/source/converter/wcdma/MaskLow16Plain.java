package com.v3d.android.library.radio.radio.source.converter.wcdma;

import kit.engine.bridge.api.access.core.entry.adapter.ValueConverter;

// Keeps the low 16 bits of the value
public final class MaskLow16Plain<S> implements ValueConverter {

    @Override
    public Object convert(Object value, Object s) {

        // The result is always 0 to 65535, even for negative input.
        return ((Number) value).intValue() & 0x0000FFFF;
    }
}
