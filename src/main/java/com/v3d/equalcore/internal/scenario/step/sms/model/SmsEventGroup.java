/*
 * Holds the SMS events that share one id. The builder finds a group with indexOf on a fresh
 * instance, which relies on equals comparing ids alone.
 */
package com.v3d.equalcore.internal.scenario.step.sms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Sms event group
 *
 */
public class SmsEventGroup {

    private List<EQSMSEvent> events;
    private int groupId;

    /**
     * Constructor
     *
     * @param groupId GroupId
     */
    public SmsEventGroup(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Get List event
     *
     * @return list event
     */
    public List<EQSMSEvent> getEvents() {
        return events;
    }

    /**
     * Add event
     *
     * @param newEvent Event to add
     */
    public void addEvent(EQSMSEvent newEvent) {

        if (events == null) {
            // The list is created on the first add, so getEvents() returns null until then.
            events = new ArrayList<>();
        }

        events.add(newEvent);
    }

    @Override
    public boolean equals(Object anotherObject) {

        // The argument must be a non-null SmsEventGroup, because it is cast and read without a
        // check.
        return this.groupId == ((SmsEventGroup) anotherObject).groupId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // A null list and an empty list both print "No Events".
        if (events != null && events.size() > 0) {
            for (EQSMSEvent event : events) {
                builder.append("\nEvent=");
                builder.append(event);
            }
        } else {
            builder.append("\nNo Events");
        }

        return builder.toString();
    }
}
