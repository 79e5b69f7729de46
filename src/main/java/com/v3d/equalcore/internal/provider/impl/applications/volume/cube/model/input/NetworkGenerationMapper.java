package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

/**
 * Gives the network generation of a snapshot's connection type (0 mobile, 1 Wi-Fi, as the summary
 * parsers set it).
 */
class NetworkGenerationMapper {

    /**
     * Mobile traffic gets {@link EQNetworkGeneration#NORM_GSM}, the cellular placeholder that the
     * generation filter later replaces by the generation in use.
     *
     * @param connectionType the connection type of the snapshot data
     * @return WIFI for 1, NORM_GSM for 0, UNKNOWN otherwise
     */
    EQNetworkGeneration toNetworkGeneration(int connectionType) {
        switch (connectionType) {
            case 0:
                return EQNetworkGeneration.NORM_GSM;
            case 1:
                return EQNetworkGeneration.WIFI;
            default:
                return EQNetworkGeneration.UNKNOWN;
        }
    }
}
