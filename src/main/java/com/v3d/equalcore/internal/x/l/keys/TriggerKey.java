package com.v3d.equalcore.internal.x.l.keys;

import android.text.TextUtils;

/**
 * One monitored application of the application usage settings: the regular expression of its
 * package name, the activity type to watch and the survey to run for it.
 */
public class TriggerKey {

    /** Regular expression matched against the application package name */
    private final String name;

    /** Activity type watched for this application */
    private final int type;

    /** Identifier of the survey attached to this application */
    private final int zoneId;

    public TriggerKey(String name, int type, int zoneId) {
        this.name = name;
        this.type = type;
        this.zoneId = zoneId;
    }

    /**
     * The regular expression matched against the application package name.
     */
    public String getName() {
        return name;
    }

    /**
     * Whether the other key holds the same expression, activity type and survey.
     */
    public boolean matches(TriggerKey other) {
        return other != null && type == other.type && zoneId == other.zoneId && TextUtils.equals(name, other.name);
    }
}
