/*
 * Accepts a String only if it contains no ASCII letter a–z or A–Z: "310-260" passes and "31A"
 * fails; accented letters and empty strings pass.
 */
package com.v3d.equalcore.internal.provider.impl.sim.validation;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

import java.util.regex.Pattern;

public class NoLettersPatternCheck implements IndicatorChecker<SimTelephonyInfo, String> {
    @Override
    public boolean check(String value, SimTelephonyInfo simTelephonyInfo) {
        // The pattern is compiled again on every call, and a null value throws when the matcher is
        // created.
        return !Pattern.compile("[a-zA-Z]+").matcher(value).find();
    }
}
