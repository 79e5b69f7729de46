package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

/**
 * Result of a voice call
 *
 * @see EQCommonData
 */
public interface EQVoiceData extends EQCommonData {

    /**
     * @return the call direction key (see EQDirection)
     */
    int getCallDirection();

    /**
     * @return the termination code of the call
     */
    Integer getTerminationCode();

    /**
     * @return the number of the other party
     */
    String getRemotePnum();

    /**
     * @return the speech time in milliseconds
     */
    Long getSpeechTime();
}
