package com.v3d.equalcore.internal.configuration.server.model.event.questionnaire;

/**
 * A parameter of a questionnaire trigger.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class EventQuestionnaireTriggerParameter {

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
