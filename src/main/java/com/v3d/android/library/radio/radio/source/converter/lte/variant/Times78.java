/*
 * Scales a numeric indicator by 78 in int arithmetic, for example 10 becomes 780; it overflows
 * silently past 27531841.
 */
package com.v3d.android.library.radio.radio.source.converter.lte.variant;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

public final class Times78<S> implements IndicatorConverter {

    @Override
    public Object convert(Object value, Object source) {
        return ((Number) value).intValue() * 78;
    }
}
