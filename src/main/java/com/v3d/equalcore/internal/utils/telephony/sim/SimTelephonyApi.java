package com.v3d.equalcore.internal.utils.telephony.sim;

import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.utils.OptionalValue;

/**
 * Per-SIM questions to the telephony service, for devices with several SIMs.
 */
public interface SimTelephonyApi {

    /**
     * @param identifier the SIM (its subscription) to ask about
     * @return whether that SIM's network is roaming; empty when the device can't tell
     */
    OptionalValue<Boolean> isNetworkRoaming(SimIdentifier identifier);
}
