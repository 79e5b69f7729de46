package com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.validation;

import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

/**
 * Checker to make sure that the value is a strictly positive number below 65535
 */
public class PositiveShortChecker<S> implements IndicatorChecker {

    /**
     * Accepts 1 through 65534 only, so both 0 and 65535 are rejected. The store argument is
     * ignored.
     */
    @Override
    public boolean check(Object input, Object store) {
        // The input must be an Integer. A null input throws NullPointerException when it is
        // unboxed.
        Integer value = (Integer) input;
        return value < 65535 && value > 0;
    }

}
