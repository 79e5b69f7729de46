package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Result of a scoring (mScore) step
 *
 * @see EQCommonData
 */
public interface EQScoringData extends EQCommonData {

    /**
     * @return the termination code of the step
     */
    Integer getTerminationCode();

    /**
     * @return the duration of the whole step in milliseconds
     */
    Long getSessionTime();

    /**
     * @return the transfer time (activity time) in milliseconds
     */
    Long getActivityTimeA();
}
