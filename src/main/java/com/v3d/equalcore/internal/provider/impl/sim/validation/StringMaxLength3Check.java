/*
 * Accepts a String of at most three characters: "" and "208" pass, "2080" fails; a null value
 * throws a NullPointerException.
 */
package com.v3d.equalcore.internal.provider.impl.sim.validation;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

public class StringMaxLength3Check implements IndicatorChecker<SimTelephonyInfo, String> {
    @Override
    public boolean check(String value, SimTelephonyInfo simTelephonyInfo) {
        return value.length() <=3;
    }
}
