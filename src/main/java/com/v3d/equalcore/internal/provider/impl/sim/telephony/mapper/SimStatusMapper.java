package com.v3d.equalcore.internal.provider.impl.sim.telephony.mapper;

import android.telephony.TelephonyManager;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;

/**
 * Maps a platform SIM state ({@code TelephonyManager.SIM_STATE_*}) to an {@link EQSimStatus}.
 */
public class SimStatusMapper implements IndicatorConverter<SimTelephonyInfo, Integer, EQSimStatus> {

    @Override
    public EQSimStatus convert(Integer state, SimTelephonyInfo info) {
        switch (state) {
            case TelephonyManager.SIM_STATE_READY:
                return EQSimStatus.READY;
            case TelephonyManager.SIM_STATE_ABSENT:
                return EQSimStatus.ABSENT;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                return EQSimStatus.PIN_REQUIRE;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                return EQSimStatus.PUK_REQUIRE;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                return EQSimStatus.NETWORK_LOCKED;
            default:
                return EQSimStatus.UNKNOWN;
        }
    }
}
