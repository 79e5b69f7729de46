/*
 * An unchangeable holder for a category: its own code, a label, and the event values that map to
 * it, as read by CategoryEventFormatter.
 */
package com.v3d.equalcore.internal.eventformat.impl;

import java.util.ArrayList;

public class EventCategory {

    private final int code;
    private final String label;
    /**
     * Stored as passed, without copying.
     */
    private final ArrayList<Integer> codes;

    public EventCategory(int code, String label, ArrayList<Integer> codes) {
        this.code = code;
        this.label = label;
        this.codes = codes;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<Integer> getCodes() {
        return codes;
    }
}
