/*
 * Reads and sets two user switches, Wi-Fi mode and data reporting; each setter returns a boolean.
 */
package com.v3d.equalcore.external.manager;

public interface EQUserPreferencesManager extends EQManagerInterface {

    boolean isWiFiModeEnabled();

    boolean setWiFiModeEnabled(boolean enabled);

    boolean isReportDataEnabled();

    boolean setReportDataEnabled(boolean enabled);
}
