/*
 * Returns the extracted value unchanged through an unchecked cast; IndicatorChain uses it when
 * converters is null.
 */
package com.v3d.equalcore.internal.reflect.defaults;

import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

public class PassThroughConverter<S, I, O> implements IndicatorConverter<S, I, O> {

    @Override
    @SuppressWarnings("unchecked")
    public O convert(I resolved, S initial) {
        return (O) resolved;
    }
}
