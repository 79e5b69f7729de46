/*
 * Accepts every String, null or empty included, without reading it or the SIM telephony info:
 * check always returns true.
 */
package com.v3d.equalcore.internal.provider.impl.sim.validation;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

public class AlwaysTrueStringCheck implements IndicatorChecker<SimTelephonyInfo, String> {
    @Override
    public boolean check(String value, SimTelephonyInfo simTelephonyInfo) {
        return true;
    }
}
