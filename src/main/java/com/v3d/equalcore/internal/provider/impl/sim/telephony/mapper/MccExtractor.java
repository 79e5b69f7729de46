package com.v3d.equalcore.internal.provider.impl.sim.telephony.mapper;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

/**
 * Takes the mobile country code, the first three digits, out of a SIM operator code ("20801" gives "208").
 */
public class MccExtractor implements IndicatorConverter<SimTelephonyInfo, String, String> {

    @Override
    public String convert(String operator, SimTelephonyInfo info) {
        return operator.length() >= 3 ? operator.substring(0, 3) : null;
    }
}
