/*
 * Accepts an Integer of zero or more, so 0 passes and -1 fails; a null value throws when it is
 * unboxed for the comparison.
 */
package com.v3d.equalcore.internal.provider.impl.sim.validation;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

public class NonNegativeIntegerCheck implements IndicatorChecker<SimTelephonyInfo, Integer> {
    @Override
    public boolean check(Integer value, SimTelephonyInfo simTelephonyInfo) {
        return value >= 0;
    }
}
