package com.v3d.equalcore.internal.scenario.doctor.reason;

import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

/**
 * Maps each rejected reason to a number used to rank reasons.
 */
public interface ReasonPriority {

    /**
     * @return The priority value for a given reason
     */
    public int priorityOf(RejectedReason reason);


}
