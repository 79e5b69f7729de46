package com.v3d.equalcore.external.manager.result.data.light;

import com.v3d.equalcore.external.manager.result.data.EQEventData;
import com.v3d.equalcore.external.manager.result.data.EQNetworkVolumeData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

/**
 * Data describing means implement the interface {@link EQApplicationVolumeDataLight}
 *
 * @see EQNetworkVolumeData EQEventData
 */
public interface EQApplicationVolumeDataLight extends EQNetworkVolumeData, EQEventData{

    /**
     * Get Network generation used for the exchange of data
     *
     * @return Network generation
     */
    EQNetworkGeneration getGeneration();

    /**
     * Is the exchange of data happened on roaming network
     *
     * @return True if roaming network was used
     */
    boolean isRoaming();
}
