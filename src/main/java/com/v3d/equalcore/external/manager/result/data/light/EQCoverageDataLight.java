package com.v3d.equalcore.external.manager.result.data.light;

import com.v3d.equalcore.external.manager.result.data.EQEventData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

/**
 * Coverage event: the network status of one SIM at a given time.
 *
 * @see EQEventData
 */
public interface EQCoverageDataLight extends EQEventData {

    /**
     * @return the SIM the status was read for
     */
    SimIdentifier getSimIdentifier();

    /**
     * @return the network status at the time of the event
     */
    EQNetworkStatus getCurrentNetworkStatus();
}
