/*
 * Base for event formatters. Each formatter pairs one EQKpiEvents value and a set of them with a
 * formatEvent method, supplied by a subclass, that turns a KPI event into text.
 */
package com.v3d.equalcore.internal.eventformat;

import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

import java.util.HashSet;

public abstract class EventFormatter {
    private final EQKpiEvents events;
    private final HashSet<EQKpiEvents> eventSet;

    public EventFormatter(final EQKpiEvents events, final HashSet<EQKpiEvents> eventSet) {
        this.events = events;
        this.eventSet = eventSet;
    }

    /**
     * The result is decided by the subclass, and the category formatter returns null when no
     * category matches.
     */
    public abstract String formatEvent(EQKpiEventInterface event);

    public EQKpiEvents getEvents() {
        return events;
    }

    public HashSet<EQKpiEvents> getEventSet() {
        return eventSet;
    }
}
