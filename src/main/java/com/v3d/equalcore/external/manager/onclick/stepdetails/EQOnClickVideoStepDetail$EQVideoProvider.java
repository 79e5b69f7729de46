package com.v3d.equalcore.external.manager.onclick.stepdetails;

/**
 * Video service on which test was done
 */
public enum EQOnClickVideoStepDetail$EQVideoProvider {
    /**
     * Declaration order sets the ordinals, so new providers must be appended at the end.
     */
    NONE,
    YOUTUBE
}
