package com.v3d.equalcore.internal.trigger.condition.entry;

import java.util.List;

/**
 * Entry group model object.
 */
public class EntryGroup {

    private final int id;
    private final List<Entry> entries;

    /**
     * Instantiates a new entry group.
     *
     * @param id Group ID.
     * @param entries Contained entries.
     */
    public EntryGroup(final int id, final List<Entry> entries) {

        // The entry list is stored as given, not copied, so later changes to it show through
        // getEntries.
        this.id = id;
        this.entries = entries;
    }

    /**
     * Gets group ID.
     *
     * @return Group ID.
     */
    public int getId() {

        return id;
    }

    /**
     * Gets contained entries.
     *
     * @return Contained entries.
     */
    public List<Entry> getEntries() {

        return entries;
    }
}
