package com.v3d.equalcore.internal.configuration.server.model.slm;

import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.SurveyTest;
import java.util.List;

/**
 * Service-level monitoring of one service: enabled, its location settings, its surveys.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Slm {

    private boolean enable;
    private Gps gps;
    private boolean rawdata;
    private List<SurveyTest> surveytest;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean value) {
        this.enable = value;
    }

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps value) {
        this.gps = value;
    }

    public void setRawdata(boolean value) {
        this.rawdata = value;
    }

    public List<SurveyTest> getSurveyTest() {
        return surveytest;
    }

    public void setSurveyTest(List<SurveyTest> value) {
        this.surveytest = value;
    }
}
