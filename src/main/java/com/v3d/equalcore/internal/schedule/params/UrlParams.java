/*
 * Holds an enabled flag, a count, a limit, a URL and the schedule criteria; the factory builds it
 * for task entity identifier 2, placing the config's priority in count and its count in limit.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.internal.task.ScheduleCriteria;

import java.net.URL;

public class UrlParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private final boolean enabled;
    private final int count;
    private final int limit;
    private URL url;

    /**
     * The URL is stored as given, and null is accepted without a check.
     */
    public UrlParams(ScheduleCriteria criteria, boolean enabled, int count, int limit, URL url) {
        this.criteria = criteria;
        this.enabled = enabled;
        this.count = count;
        this.limit = limit;
        this.url = url;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public URL getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Constant false for every instance.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
