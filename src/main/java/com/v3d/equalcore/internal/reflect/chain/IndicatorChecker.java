/*
 * Accepts or rejects a converted value, with the original source also available.
 */
package com.v3d.equalcore.internal.reflect.chain;

public interface IndicatorChecker<S, O> {

    boolean check(O target, S source);

}
