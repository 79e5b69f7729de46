/*
 * Maps an int value to the first Band enum constant whose range contains it, or null when none
 * does.
 */
package com.v3d.android.library.radio.radio.source.converter.lte.variant;

import com.v3d.android.library.radio.radio.model.Band;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

public final class BandLookup<S> implements IndicatorConverter {

    @Override public Object convert(Object value, Object source) {
        Band retval = null;
        int earfcn = ((Number) value).intValue();

        // Find the first band whose range holds the value
        for (Band b : Band.values()) {
            // The low bound is inclusive and the high bound exclusive; where ranges overlap, the
            // earlier-declared constant wins.
            if (earfcn >= b.getLowRange() && earfcn < b.getHighRange()) {
                retval = b;
                break;
            }
        }

        return retval;
    }
}
