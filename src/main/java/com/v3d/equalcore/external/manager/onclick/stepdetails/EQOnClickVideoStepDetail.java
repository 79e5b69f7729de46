package com.v3d.equalcore.external.manager.onclick.stepdetails;

/**
 * Details of a video streaming step of an on-click scenario
 */
public interface EQOnClickVideoStepDetail extends EQOnClickStepDetail {

    /**
     * Video service on which test was done
     */
    enum EQVideoProvider {
        /**
         * Declaration order sets the ordinals, so new providers must be appended at the end.
         */
        NONE,
        YOUTUBE
    }
}
