package com.v3d.equalcore.internal.task.config;

import java.net.URL;

/**
 * Configuration class for URL task
 */
public class UrlTaskConfig implements TaskConfig {

    /** Is the related task enabled */
    private final boolean enabled ;

    /** The priority of the task */
    private final int priority;

    /** Maximum number of entries to be taken into account when processing */
    private final int count ;

    /** The url specified for the group */
    private URL url;


    /**
     * Default configuration: disabled, with priority and count set to -1. The url is left null, so
     * getUrl returns null for a default config.
     */
    public UrlTaskConfig() {
        enabled = false;
        priority = -1;
        count = -1;
    }

    /**
     * Constructor.
     * @param enabled Is the related task enabled
     * @param priority The priority of the task
     * @param count Maximum number of entries to be taken into account when processing
     * @param url The url specified for the group
     */
    public UrlTaskConfig(boolean enabled, int priority, int count, URL url) {
        this.enabled = enabled;
        this.priority = priority;
        this.count = count;
        // The url is the only field that is not final, but nothing in this class reassigns it
        // after construction.
        this.url = url;
    }

    /**
     * Getter for priority
     * @return The priority of the task
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Getter Count
     * @return Maximum number of entries to be taken into account when processing
     */
    public int getCount() {
        return count;
    }

    /**
     * Getter Url
     * @return The url specified for the group
     */
    public URL getUrl() {
        return url;
    }


    /**
     * Is the related task enabled
     * @return true if enabled is true
     * false else
     */
    public boolean isEnabled() {
        return enabled;
    }
}
