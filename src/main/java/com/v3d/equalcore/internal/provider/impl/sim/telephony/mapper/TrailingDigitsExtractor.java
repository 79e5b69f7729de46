package com.v3d.equalcore.internal.provider.impl.sim.telephony.mapper;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

/**
 * Takes the mobile network code, the digits after the first three, out of a SIM operator code
 * ("20801" gives "01"); null when nothing follows the country code.
 */
public class TrailingDigitsExtractor implements IndicatorConverter<SimTelephonyInfo, String, String> {

    @Override
    public String convert(String operator, SimTelephonyInfo info) {
        return operator.length() > 3 ? operator.substring(3) : null;
    }
}
