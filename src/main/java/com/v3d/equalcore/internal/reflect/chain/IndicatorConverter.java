/*
 * Turns an extracted value into the output type, given the original source.
 */
package com.v3d.equalcore.internal.reflect.chain;

public interface IndicatorConverter<S, I, O> {

    O convert(I resolved, S initial);

}
