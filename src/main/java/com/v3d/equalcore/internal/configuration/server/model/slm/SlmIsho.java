package com.v3d.equalcore.internal.configuration.server.model.slm;

import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.SurveyTest;
import com.v3d.equalcore.internal.configuration.server.model.slm.isho.IshoParams;
import java.util.List;

/**
 * Handover monitoring.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SlmIsho {

    private boolean enable;
    private Gps gps;
    private List<SurveyTest> surveytest;
    private IshoParams ishoparams;

    public boolean isEnable() {
        return enable;
    }

    public Gps getGps() {
        return gps;
    }

    public List<SurveyTest> getSurveyTest() {
        return surveytest;
    }

    public IshoParams getIshoParams() {
        return ishoparams;
    }
}
