package com.v3d.equalcore.internal.trigger.condition.criteria.item.tag;

/**
 * Tag value model object.
 */
public class TagValue {

    private final String value;

    /**
     * Instantiates a new tag value model object.
     *
     * @param value Tag value.
     */
    public TagValue(final String value) {

        // The value is stored as given, and null is accepted.
        this.value = value;
    }

    /**
     * Gets tag value.
     *
     * @return Tag value.
     */
    public String getValue() {

        return value;
    }
}
