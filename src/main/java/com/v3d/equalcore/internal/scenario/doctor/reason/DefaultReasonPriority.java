/*
 * Maps each rejection reason to an integer priority: 2 for the no-data and no-coverage reasons, 5
 * for every other reason.
 */
package com.v3d.equalcore.internal.scenario.doctor.reason;

import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

public class DefaultReasonPriority implements ReasonPriority {

    @Override
    public int priorityOf(final RejectedReason reason) {

        switch (reason) {

            case DATA_NOT_AVAILABLE:
            case NETWORK_NO_COVERAGE:
            case DATA_NOT_AVAILABLE_FROM_DETAILED:
                return 2;

            default:
                return 5;
        }
    }

}
