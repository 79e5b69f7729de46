package com.v3d.equalcore.internal.configuration.server.model.event.questionnaire;

import com.v3d.equalcore.internal.configuration.server.model.Gps;
import java.util.ArrayList;
import java.util.List;

/**
 * Questionnaires shown after events.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class EventQuestionnaires {

    private Gps gps;
    private int maximum_survey;
    private ArrayList<EventQuestionnaire> event_questionnaire;

    public void setGps(Gps value) {
        this.gps = value;
    }

    public int getMaximumSurvey() {
        return maximum_survey;
    }

    public void setMaximumSurvey(int value) {
        this.maximum_survey = value;
    }

    public ArrayList<EventQuestionnaire> getEventQuestionnaires() {
        return event_questionnaire;
    }

    public void setEventQuestionnaires(List<EventQuestionnaire> eventQuestionnaires) {
        this.event_questionnaire = new ArrayList<>(eventQuestionnaires);
    }
}
