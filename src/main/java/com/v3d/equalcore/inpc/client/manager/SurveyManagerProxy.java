/*
 * Manager wrapper that ignores the survey client passed to its constructor and always reports
 * itself available.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.inpc.client.endpoint.SurveyManagerClient;

import app.endpoint.manager.Availability;

public class SurveyManagerProxy implements EQManagerInterface, Availability {

    /**
     * Constructor
     * @param surveyManagerClient surveyManagerClient
     */
    public SurveyManagerProxy(SurveyManagerClient surveyManagerClient) {

    }

    @Override
    public boolean isAvailable() {
        // Returns true without any remote check.
        return true;
    }
}
