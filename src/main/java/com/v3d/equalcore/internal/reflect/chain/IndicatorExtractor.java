/*
 * Pulls a candidate value from a source; returning null means no candidate.
 */
package com.v3d.equalcore.internal.reflect.chain;

public interface IndicatorExtractor<S, O> {

    O extract(S source);

}
