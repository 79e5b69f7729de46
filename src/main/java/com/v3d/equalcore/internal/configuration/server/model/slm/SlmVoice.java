package com.v3d.equalcore.internal.configuration.server.model.slm;

import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.SurveyTest;
import java.util.List;

/**
 * Voice call monitoring.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SlmVoice {

    private boolean enable;
    private Gps gps;
    private List<SurveyTest> surveytest;
    private VoiceParams voiceparams;

    public boolean isEnable() {
        return enable;
    }

    public Gps getGps() {
        return gps;
    }

    public List<SurveyTest> getSurveyTest() {
        return surveytest;
    }

    public VoiceParams getVoiceparams() {
        return voiceparams;
    }
}
