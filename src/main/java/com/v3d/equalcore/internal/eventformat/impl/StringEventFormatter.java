/*
 * Formats an event by delegating to the event's own formatString method, so the output depends
 * entirely on the event type. The events and the set are only passed on to the base class.
 */
package com.v3d.equalcore.internal.eventformat.impl;

import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

import java.util.HashSet;

public class StringEventFormatter extends EventFormatter {

    public StringEventFormatter(EQKpiEvents events, HashSet<EQKpiEvents> eventSet) {
        super(events, eventSet);
    }

    @Override
    public String formatEvent(EQKpiEventInterface event) {
        return  event.formatString();
    }
}
