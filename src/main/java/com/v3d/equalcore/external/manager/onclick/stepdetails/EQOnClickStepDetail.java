package com.v3d.equalcore.external.manager.onclick.stepdetails;

import com.v3d.equalcore.external.EQService;

import java.io.Serializable;

/**
 * Details of one step of an on-click scenario, as handed to the application (serialized in a
 * bundle).
 */
public interface EQOnClickStepDetail extends Serializable {

    /**
     * @return the service the step measures
     */
    EQService getService();
}
