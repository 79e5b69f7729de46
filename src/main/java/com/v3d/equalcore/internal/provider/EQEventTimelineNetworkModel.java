package com.v3d.equalcore.internal.provider;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

/**
 * One change of network in the timeline of a network KPI part: the generation of the radio bearer
 * and the generation of the technology that carries the data (Wi-Fi included), from a given time.
 */
public class EQEventTimelineNetworkModel {

    private final EQNetworkGeneration radioNorm;
    private final EQNetworkGeneration technologyNorm;
    private final long time;

    public EQEventTimelineNetworkModel(EQNetworkGeneration radioNorm, EQNetworkGeneration technologyNorm, long time) {
        this.radioNorm = radioNorm;
        this.technologyNorm = technologyNorm;
        this.time = time;
    }

    public EQNetworkGeneration getRadioNorm() {
        return radioNorm;
    }

    public EQNetworkGeneration getTechnologyNorm() {
        return technologyNorm;
    }

    /**
     * @return the time of the change in milliseconds since the epoch
     */
    public long getTime() {
        return time;
    }
}
