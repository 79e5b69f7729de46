package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Time-based monitoring record of the battery
 *
 * @see EQCommonData
 */
public interface EQTbmBatteryData extends EQCommonData {

    /**
     * @return the battery status at the end of the period, as text
     */
    String getBatteryStatus();
}
