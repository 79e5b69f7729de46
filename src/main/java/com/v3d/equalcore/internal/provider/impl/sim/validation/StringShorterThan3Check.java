/*
 * Accepts a String strictly shorter than three characters, so "20" passes but "208" fails; the SIM
 * info is unused, and null throws.
 */
package com.v3d.equalcore.internal.provider.impl.sim.validation;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

public class StringShorterThan3Check implements IndicatorChecker<SimTelephonyInfo, String> {

    private static final int MAX_LENGTH = 3;

    @Override
    public boolean check(String value, SimTelephonyInfo simTelephonyInfo) {
        return value.length() < MAX_LENGTH;
    }
}
