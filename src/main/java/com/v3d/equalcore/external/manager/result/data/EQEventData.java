package com.v3d.equalcore.external.manager.result.data;

/**
 * Data describing a single event (battery level, coverage change, volume sample, ...) rather than
 * a whole KPI.
 *
 * @see EQData
 */
public interface EQEventData extends EQData {

    /**
     * @return the time of the event in milliseconds since the epoch
     */
    long getDate();
}
