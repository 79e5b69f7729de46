/*
 * Returns true for any Integer input, null included, and ignores the SIM telephony info, so this
 * check never rejects a value.
 */
package com.v3d.equalcore.internal.provider.impl.sim.validation;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

public class AlwaysTrueIntegerCheckSecond implements IndicatorChecker<SimTelephonyInfo, Integer> {
    @Override
    public boolean check(Integer value, SimTelephonyInfo simTelephonyInfo) {
        return true;
    }
}
