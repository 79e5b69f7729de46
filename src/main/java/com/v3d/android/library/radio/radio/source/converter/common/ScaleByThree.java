/*
 * Numeric indicator converter that delegates entirely to DateFormatter.
 */
package com.v3d.android.library.radio.radio.source.converter.common;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

// Passes the value to DateFormatter.formatZeroPadded with 3 as second argument
public class ScaleByThree<S> implements IndicatorConverter {

    @Override
    public Object convert(Object value, Object source) {
        // Non-Number values throw ClassCastException; intValue truncates, so 4.9 is passed as 4;
        // source is ignored.
        return DateFormatter.formatZeroPadded(((Number) value).intValue(), 3);
    }
}
