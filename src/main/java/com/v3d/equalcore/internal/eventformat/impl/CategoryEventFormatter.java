/*
 * Formats an event as the code of the category it falls into. The event's integer value is looked
 * up in the code list of each EventCategory, and the code of the first matching category is
 * returned as text.
 */
package com.v3d.equalcore.internal.eventformat.impl;

import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

import java.util.ArrayList;
import java.util.HashSet;

public class CategoryEventFormatter extends EventFormatter {

    private final ArrayList<EventCategory> categories;

    public CategoryEventFormatter(EQKpiEvents events, HashSet<EQKpiEvents> eventSet, ArrayList<EventCategory> categories) {
        super(events, eventSet);
        this.categories = categories;
    }

    /**
     * @param event
     * @return the code of the first category containing the event value, or null if none does
     */
    @Override
    public String formatEvent(EQKpiEventInterface event) {
        // List order settles overlaps: if value 5 is listed under category 10 and then under
        // category 20, the result is "10". An empty category list always gives null.
        for (EventCategory eventCategory : categories) {
            if (eventCategory.getCodes().contains(event.getIntValue())) {
                return String.valueOf(eventCategory.getCode());
            }
        }
        return null;
    }

    public ArrayList<EventCategory> getCategories() {
        return categories;
    }
}
