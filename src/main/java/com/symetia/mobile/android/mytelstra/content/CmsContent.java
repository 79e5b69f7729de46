/*
 * Holds one CMS entry with its group, key, value and last-updated time. Timestamps convert between
 * Calendar and yyyy-MM-dd HH:mm:ss text through one static formatter.
 */
package com.symetia.mobile.android.mytelstra.content;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CmsContent {
    protected String group;
    protected String key;
    protected Calendar lastUpdated;
    protected String value;
    /**
     * The formatter is shared by all instances and uses the device's default locale and time zone,
     * both when generating timestamps and when parsing them.
     */
    protected static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static String generateTimestamp() {
        return DATE_FORMAT.format(Calendar.getInstance().getTime());
    }

    public String getGroup() {
        return this.group;
    }

    public String getKey() {
        return this.key;
    }

    public Calendar getLastUpdated() {
        return this.lastUpdated;
    }

    public String getValue() {
        return this.value;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastUpdated(Calendar calendar) {
        this.lastUpdated = calendar;
    }

    public void setLastUpdatedNow() {
        setLastUpdated(Calendar.getInstance());
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Text that is null or does not match the pattern is ignored, and lastUpdated keeps its
     * previous value instead of an exception being thrown.
     */
    public void setLastUpdated(String timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DATE_FORMAT.parse(timestamp));
            this.lastUpdated = calendar;
        } catch (Exception unused) {
        }
    }
}
