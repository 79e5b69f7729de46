package com.v3d.equalcore.internal.trigger.condition.entry;

import java.util.LinkedList;

/**
 * Base entry model object.
 */
public class Entry {

    private final String key;
    private final LinkedList<String> values;
    private final String label;
    private final boolean enabled;

    /**
     * Instantiates a new entry.
     *
     * @param key Entry key.
     * @param values Entry values.
     * @param label Entry label.
     * @param enabled Enabled state.
     */
    public Entry(final String key, final LinkedList<String> values, final String label, final boolean enabled) {

        this.key = key;
        this.values = values;
        this.label = label;
        this.enabled = enabled;
    }

    /**
     * Gets the first value in values.
     *
     * @return First value, or {@code null} if no values are set.
     */
    public String getFirstValue() {

        // Throws a NullPointerException when the values list passed to the constructor was null;
        // an empty list gives null.
        if (values.size() > 0)
            return values.getFirst();

        return null;
    }

    /**
     * Gets entry label.
     *
     * @return Entry label.
     */
    public String getLabel() {

        return label;
    }

    /**
     * Gets entry key.
     *
     * @return Entry key.
     */
    public String getKey() {

        return key;
    }

    /**
     * Gets entry values.
     *
     * @return Entry values.
     */
    public LinkedList<String> getValues() {

        // Returns the stored list itself, so changes made by a caller alter this entry.
        return values;
    }

    /**
     * Gets entry state.
     *
     * @return {@code True} if this entry is enabled, {@code false} otherwise.
     */
    public boolean isEnabled() {

        return enabled;
    }
}
