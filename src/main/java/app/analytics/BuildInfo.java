package app.analytics;

import android.os.Build;

/**
 * Read once at class load from the device's Build values.
 */
public class BuildInfo {
    public static final String release = Build.VERSION.RELEASE;
    public static final String buildId = Build.ID; // "the device build id"
}
