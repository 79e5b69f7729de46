package com.v3d.equalcore.internal.provider.events;

import java.io.Serializable;

/**
 * An event posted by a KPI provider (radio, battery, GPS, voice call, ...): when it happened and
 * its value, as a code or as text.
 */
public interface EQKpiEventInterface extends Serializable {

    /**
     * @return the time of the event in milliseconds since the epoch
     */
    long getDate();

    /**
     * @return the value of the event as a code
     */
    int getIntValue();

    /**
     * @return the value of the event as text
     */
    String formatString();
}
