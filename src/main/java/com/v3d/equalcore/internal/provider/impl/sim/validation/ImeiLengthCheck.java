/*
 * Accepts a String only when its length is exactly 15, so a 14- or 16-character value fails; the
 * SIM info is ignored, and a null value throws.
 */
package com.v3d.equalcore.internal.provider.impl.sim.validation;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

public class ImeiLengthCheck implements IndicatorChecker<SimTelephonyInfo, String> {

    private static final int IMEI_LENGTH = 15;

    @Override
    public boolean check(String value, SimTelephonyInfo simTelephonyInfo) {
        return value.length() == IMEI_LENGTH;
    }
}
