package com.v3d.equalcore.internal.configuration.server.model.survey;

import java.util.List;

/**
 * A survey: its questions from the first one.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Survey {

    private int id;
    private String label;
    private String description;
    private int firstquestionid;
    private int timeout;
    private List<Question> question;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getDescription() {
        return description;
    }

    public int getFirstquestionid() {
        return firstquestionid;
    }

    public void setFirstquestionid(int value) {
        this.firstquestionid = value;
    }

    public int getTimeOut() {
        return timeout;
    }

    public List<Question> getQuestion() {
        return question;
    }

    public void setQuestion(List<Question> value) {
        this.question = value;
    }
}
