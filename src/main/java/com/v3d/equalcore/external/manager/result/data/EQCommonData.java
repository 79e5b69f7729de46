package com.v3d.equalcore.external.manager.result.data;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.common.EQBattery;
import com.v3d.equalcore.external.manager.result.data.common.EQLocation;
import com.v3d.equalcore.external.manager.result.data.common.EQRadio;
import com.v3d.equalcore.external.manager.result.data.common.EQSim;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

import java.util.Date;

/**
 * Data common to every KPI result: service, mode, date and duration, and the battery, location,
 * radio and SIM context it was measured in.
 *
 * @see EQData
 */
public interface EQCommonData extends EQData {

    /**
     * @return the service that measured this result
     */
    EQService getService();

    /**
     * @return the mode the service ran in
     */
    EQServiceMode getMode();

    /**
     * @return the date the measure started
     */
    Date getDate();

    /**
     * @return the duration of the measure in milliseconds
     */
    long getDuration();

    /**
     * @return the network generation aggregated at the end of the measure
     */
    EQNetworkGeneration getAggregatedTechnologyEnd();

    /**
     * @return the battery at the beginning of the measure
     */
    EQBattery getBatteryBegin();

    /**
     * @return the battery at the end of the measure
     */
    EQBattery getBatteryEnd();

    /**
     * @return the location of the measure
     */
    EQLocation getLocation();

    /**
     * @return the radio at the end of the measure
     */
    EQRadio getRadioEnd();

    /**
     * @return the SIM used for the measure
     */
    EQSim getSim();
}
