package com.v3d.android.library.radio.radio.source.converter.common;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;

import kit.engine.bridge.api.access.core.entry.adapter.ValueConverter;

// Passes the value to DateFormatter.scale with 2 as second argument
public class ScaleByTwo<S> implements ValueConverter {

    @Override public Object convert(Object value, Object o) {

        // A null value throws NullPointerException, and a non-Number throws ClassCastException.
        return DateFormatter.scale(((Number) value).intValue(), 2);
    }
}
