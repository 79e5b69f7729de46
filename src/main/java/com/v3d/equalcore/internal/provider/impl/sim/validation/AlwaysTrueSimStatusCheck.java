/*
 * Accepts any EQSimStatus value, null included, without inspecting it or the SIM telephony info,
 * so check returns true for every status it is given.
 */
package com.v3d.equalcore.internal.provider.impl.sim.validation;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;

public class AlwaysTrueSimStatusCheck implements IndicatorChecker<SimTelephonyInfo, EQSimStatus> {
    @Override
    public boolean check(EQSimStatus value, SimTelephonyInfo simTelephonyInfo) {
        return true;
    }
}
