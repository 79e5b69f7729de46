package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

/**
 * Time-based monitoring record of the radio access technology
 *
 * @see EQCommonData
 */
public interface EQTbmRATData extends EQCommonData {

    /**
     * @return the network status code of the period
     */
    int getNetstat();

    /**
     * @return the aggregated bearer generation of the period
     */
    EQNetworkGeneration getAggBearerRadio();

    /**
     * @return the server id of the event that closed the period
     */
    int getEventId();

    /**
     * @return the slot of the SIM the period was measured on
     */
    int getSimSlotId();
}
