package com.v3d.equalcore.internal.configuration.server.model.event.questionnaire;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire and the triggers that show it.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class EventQuestionnaire {

    private int identifier;
    private int survey_id;
    private int redisplay_delay;
    private int validity_duration;
    private ArrayList<EventQuestionnaireTrigger> trigger;

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int value) {
        this.identifier = value;
    }

    public int getSurveyId() {
        return survey_id;
    }

    public void setSurveyId(int value) {
        this.survey_id = value;
    }

    public int getRedisplayDelay() {
        return redisplay_delay;
    }

    public void setRedisplayDelay(int value) {
        this.redisplay_delay = value;
    }

    public int getValidityDuration() {
        return validity_duration;
    }

    public void setValidityDuration(int value) {
        this.validity_duration = value;
    }

    public ArrayList<EventQuestionnaireTrigger> getEventQuestionnaireTriggers() {
        return trigger;
    }

    public void setEventQuestionnaireTriggers(List<EventQuestionnaireTrigger> value) {
        this.trigger = new ArrayList<>(value);
    }
}
