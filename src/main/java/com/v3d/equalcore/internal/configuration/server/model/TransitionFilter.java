package com.v3d.equalcore.internal.configuration.server.model;

import java.util.LinkedList;
import java.util.List;

/**
 * A filter of a transition.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class TransitionFilter {

    private String operator;
    private String type;
    private LinkedList<String> value;
    private boolean reverseFilter;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) {
        this.operator = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public LinkedList<String> getValues() {
        return value;
    }

    public boolean isReverseFilter() {
        return reverseFilter;
    }

    public void setReverseFilter(boolean value) {
        this.reverseFilter = value;
    }

    public void setValue(LinkedList<String> value) {
        this.value = value;
    }
}
