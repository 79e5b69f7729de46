/*
 * Scales a numeric indicator by 550, for example 4 becomes 2200.
 */
package com.v3d.android.library.radio.radio.source.converter.gsm;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

// Multiplies the value by 550
public final class Times550<S> implements IndicatorConverter {

    @Override
    public Object convert(Object value, Object source) {

        // Int arithmetic overflows silently for values above 3904515.
        return ((Number) value).intValue() * 550;
    }
}
