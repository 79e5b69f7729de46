package com.v3d.equalcore.internal.configuration.server.model.event.questionnaire;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire trigger.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class EventQuestionnaireTrigger {

    private String type;
    private ArrayList<EventQuestionnaireTriggerParameter> trigger_parameter;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public ArrayList<EventQuestionnaireTriggerParameter> getEventQuestionnaireTriggerParameters() {
        return trigger_parameter;
    }

    public void setEventQuestionnaireTriggerParameters(List<EventQuestionnaireTriggerParameter> value) {
        this.trigger_parameter = new ArrayList<>(value);
    }
}
