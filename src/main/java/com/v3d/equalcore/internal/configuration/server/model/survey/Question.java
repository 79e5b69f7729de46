package com.v3d.equalcore.internal.configuration.server.model.survey;

import java.util.List;

/**
 * A survey question.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Question {

    private int id;
    private String label;
    private List<Answer> answer;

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

    public List<Answer> getAnswer() {
        return answer;
    }

    public void setAnswer(List<Answer> value) {
        this.answer = value;
    }
}
