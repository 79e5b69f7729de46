package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

/**
 * Time-based monitoring record of the data activity
 *
 * @see EQCommonData
 */
public interface EQTbmDATData extends EQCommonData {

    /**
     * @return the aggregated bearer generation of the period
     */
    EQNetworkGeneration getAggBearerRadio();

    /**
     * @return the data state code of the period
     */
    int getDataState();

    /**
     * @return the server id of the event that closed the period
     */
    int getEventId();
}
