package com.v3d.equalcore.internal.scenario.doctor.reason;

import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

/**
 * Ranks rejected reasons for steps the user started (on-click mode): a refused run is reported
 * as a test that could not start (2), except a cancellation, which is a rejection (5).
 */
public class OcmReasonCode implements ReasonPriority {

    @Override
    public int priorityOf(final RejectedReason reason) {
        if (reason == RejectedReason.CANCELED) {
            return 5;
        }
        return 2;
    }
}
