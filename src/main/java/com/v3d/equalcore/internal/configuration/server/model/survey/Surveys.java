package com.v3d.equalcore.internal.configuration.server.model.survey;

import java.util.List;

/**
 * The surveys.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Surveys {

    private List<Survey> survey;

    public List<Survey> getSurvey() {
        return survey;
    }

    public void setSurvey(List<Survey> value) {
        this.survey = value;
    }
}
