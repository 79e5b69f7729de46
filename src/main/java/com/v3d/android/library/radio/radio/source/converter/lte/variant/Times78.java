package com.v3d.android.library.radio.radio.source.converter.lte.variant;

import kit.engine.bridge.api.access.core.entry.adapter.ValueConverter;

public final class Times78<S> implements ValueConverter {

    @Override
    public Object convert(Object value, Object o) {
        // Int multiplication wraps on overflow.
        return ((Number) value).intValue() * 78;
    }
}
