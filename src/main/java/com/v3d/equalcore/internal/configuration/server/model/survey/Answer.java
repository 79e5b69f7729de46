package com.v3d.equalcore.internal.configuration.server.model.survey;

/**
 * An answer to a survey question.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Answer {

    private int id;
    private String label;
    private boolean freetext;
    private int nextquestionid;
    private int freesize;
    private String exitmessage;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isFreetext() {
        return freetext;
    }

    public int getNextquestionid() {
        return nextquestionid;
    }

    public int getFreeSize() {
        return freesize;
    }

    public String getExitMessage() {
        return exitmessage;
    }
}
