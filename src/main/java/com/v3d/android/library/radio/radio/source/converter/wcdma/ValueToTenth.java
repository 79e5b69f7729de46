package com.v3d.android.library.radio.radio.source.converter.wcdma;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

// Keeps values from -20 to -2, divides values from -200 to -21 by ten, else null
public final class ValueToTenth<S> implements IndicatorConverter {

    @Override
    public Object convert(Object value, Object source) {

        Integer r = ((Number) value).intValue();

        // -1 and everything above give null; -25 gives -2 by truncation, -200 gives -20, and -201
        // gives null.
        return (r >= -20 && r < -1 ? r : r >= -200 && r < -20 ? r / 10 : null);
    }
}
