/*
 * Persists the app's settings and bookkeeping values in the default SharedPreferences, behind one
 * process-wide instance. Keys come from two places: fixed string constants for internal state, and
 * string resources for the user settings. Getters supply a fallback when a key is missing. Most
 * setters use apply, so the in-memory value changes at once and the disk write is queued. Generic
 * getString and setString let callers use any key in the same file.
 */
package com.symetia.mobile.android.air;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import com.symetia.mobile.android.air.wispr.WisprApiManager.WisprAuthenticationStatus;

import java.util.Map;

import lib.util.OutageMessageFinder;

public class PreferenceStore {

    /**
     * Fixed keys for internal state; renaming one orphans the value already stored under the old
     * name.
     */
    private static final String PREF_LAST_WISPR_AUTH_STATUS = "last_wispr_auth_status";
    private static final String PREF_CURRENT_LOGOFF_URL = "current_logoff_url";
    private static final String PREF_APP_DATA_VERSION_CODE = "app_data_version_code";
    private static final String PREF_LAST_BATTERY_OPTIMISATION_CHECK = "PREF_LAST_BATTERY_OPTIMISATION_CHECK";
    private static final String PREF_LAST_IN_RANGE_NOTIF_TIME = "last_in_range_notif";
    private static final String PREF_LAST_NETWORK_SCAN_TIME = "last_network_scan_time";
    private static final String PREF_DISMISSABLE_HINT_MESSAGE = "dismissable_hint_message";
    private static final String PREF_APP_VERSION_CODE = "app_version_code";
    private static final String PREF_AUTOCONNECT_FAILURE_CODE = "autoconnect_failure_code";
    private static final String PREF_EXPIRY_DATE = "expiry_date";
    private static final String PREF_LAST_LOGGED_CREDENTIAL_TYPE = "last_logged_credential_type";
    private static final String PREF_LOGIN_PREFILL = "login_prefill";
    private static final String PREF_LAST_CONNECTED_BSSID = "last_connected_bssid";
    private static final String PREF_QMON_SECURITY_PERMISSION = "qmon_security_permission";
    private static final String PREF_WIFI_SCAN_INTERVAL = "wifi_scan_interval";
    private static final String PREF_QMON_LOCATION_PERMISSION = "qmon_location_permission";
    private static final String PREF_FREE_WIFI_ELIGIBILITY_CHECK_TIME = "free_wifi_eligibility_check_time";
    private static final String PREF_SHOW_GENERIC_ERROR_ON_LOGIN_SCREEN = "show_generic_error_on_login_screen";
    private static final String PREF_PHONE_STATE_PERMISSION_REQUESTED = "phone_state_permission_requested";
    private static final String PREF_WRITE_SETTINGS_GRANTED = "write_settings_granted";
    private static final String PREF_LOCATION_PERMISSION_REQUESTED = "location_permission_requested";

    /**
     * Created on the first getInstance call from the application context, then reused.
     */
    private static PreferenceStore instance;

    private SharedPreferences preferences;
    /**
     * Setting keys read from string resources in the constructor, so they follow the resource
     * values rather than literals in this class.
     */
    private final String autoConnectKey;
    private final String notificationAlertKey;
    private final String notificationSoundKey;
    private final String notificationVibrateKey;
    private final String monitorNetworkKey;
    private final String omnitureDebugKey;

    /**
     * Uses the application context so the cached store never retains an activity.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }

        return instance;
    }

    private PreferenceStore(Context context) {
        // This is the same default file that SymetiaAirApp hands to MockIpPrefs, so those mock
        // keys also appear in getAllPreferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        Resources resources = context.getResources();

        autoConnectKey = resources.getString(R.string.settings_pref_key_is_auto_connect_enabled);
        notificationAlertKey = resources.getString(R.string.settings_pref_key_is_notification_alert_enabled);
        notificationSoundKey = resources.getString(R.string.settings_pref_key_is_notification_sound_enabled);
        notificationVibrateKey = resources.getString(R.string.settings_pref_key_is_notification_vibrate_enabled);
        monitorNetworkKey = resources.getString(R.string.settings_pref_key_is_monitor_network_performance_enabled);
        omnitureDebugKey = resources.getString(R.string.settings_pref_key_omniture_debug_enabled);
    }

    /**
     * Removes the auto-connect setting, the three notification settings, the last WISPr status and
     * the logoff URL in one batched edit. Afterwards their getters return the code fallbacks, for
     * example auto-connect reads true and sound reads false.
     */
    public void clearConnectionState() {
        preferences.edit()
                .remove(autoConnectKey)
                .remove(notificationAlertKey)
                .remove(notificationSoundKey)
                .remove(notificationVibrateKey)
                .remove(PREF_LAST_WISPR_AUTH_STATUS)
                .remove(PREF_CURRENT_LOGOFF_URL)
                .apply();
    }

    /**
     * Returns every key in the file, including keys written through setString or by other users of
     * the default preferences.
     */
    public Map<String, ?> getAllPreferences() {
        return preferences.getAll();
    }

    /**
     * 0 means no version has been recorded yet.
     */
    public int getAppDataVersionCode() {
        return preferences.getInt(PREF_APP_DATA_VERSION_CODE, 0);
    }

    /**
     * -1 marks "never checked", which cannot be mistaken for a real millisecond timestamp.
     */
    public long getLastBatteryOptimisationCheck() {
        return preferences.getLong(PREF_LAST_BATTERY_OPTIMISATION_CHECK, -1L);
    }

    public long getLastInRangeNotifTime() {
        return preferences.getLong(PREF_LAST_IN_RANGE_NOTIF_TIME, -1L);
    }

    public long getLastNetworkScanTime() {
        return preferences.getLong(PREF_LAST_NETWORK_SCAN_TIME, -1L);
    }

    /**
     * Reads the stored enum name and maps it back through findEnum; when nothing is stored, the
     * lookup receives null.
     */
    public WisprAuthenticationStatus getLastWisprAuthStatus() {
        return OutageMessageFinder.findEnum(WisprAuthenticationStatus.class,
                preferences.getString(PREF_LAST_WISPR_AUTH_STATUS, null));
    }

    public String getCurrentLogoffUrl() {
        return preferences.getString(PREF_CURRENT_LOGOFF_URL, null);
    }

    public String getOmnitureDebugKey() {
        return omnitureDebugKey;
    }

    /**
     * Empty string rather than null when no hint has been stored.
     */
    public String getDismissableHintMessage() {
        return preferences.getString(PREF_DISMISSABLE_HINT_MESSAGE, "");
    }

    public int getAppVersionCode() {
        return preferences.getInt(PREF_APP_VERSION_CODE, 0);
    }

    /**
     * -1 when nothing was stored, which differs from the value resetAutoconnectFailureCode writes.
     */
    public int getAutoconnectFailureCode() {
        return preferences.getInt(PREF_AUTOCONNECT_FAILURE_CODE, -1);
    }

    /**
     * The string exactly as the caller stored it; null when never set.
     */
    public String getExpiryDate() {
        return preferences.getString(PREF_EXPIRY_DATE, null);
    }

    public String getAutoConnectKey() {
        return autoConnectKey;
    }

    public String getMonitorNetworkKey() {
        return monitorNetworkKey;
    }

    public String getLastLoggedCredentialType() {
        return preferences.getString(PREF_LAST_LOGGED_CREDENTIAL_TYPE, null);
    }

    public String getLoginPrefill() {
        return preferences.getString(PREF_LOGIN_PREFILL, "");
    }

    /**
     * Empty string, not null, when no BSSID has been stored.
     */
    public String getLastConnectedBssid() {
        return preferences.getString(PREF_LAST_CONNECTED_BSSID, "");
    }

    /**
     * -1 when no permission value has been stored.
     */
    public int getQmonSecurityPermission() {
        return preferences.getInt(PREF_QMON_SECURITY_PERMISSION, -1);
    }

    /**
     * Generic read of any string key in the same file; a key equal to one of the fixed constants
     * reads that entry.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long getWifiScanInterval() {
        return preferences.getLong(PREF_WIFI_SCAN_INTERVAL, 0L);
    }

    /**
     * Auto-connect and notification alerts default to on when unset; sound, vibrate, network
     * monitoring and analytics debug default to off.
     */
    public boolean isAutoConnectEnabled() {
        return preferences.getBoolean(autoConnectKey, true);
    }

    public boolean isMonitorNetworkPerformanceEnabled() {
        return preferences.getBoolean(monitorNetworkKey, false);
    }

    public boolean isNotificationAlertEnabled() {
        return preferences.getBoolean(notificationAlertKey, true);
    }

    /**
     * NotificationHelper reads this and the vibrate flag each time it builds a notification, so a
     * change applies to the next one posted.
     */
    public boolean isNotificationSoundEnabled() {
        return preferences.getBoolean(notificationSoundKey, false);
    }

    public boolean isNotificationVibrateEnabled() {
        return preferences.getBoolean(notificationVibrateKey, false);
    }

    public boolean isOmnitureDebugEnabled() {
        return preferences.getBoolean(omnitureDebugKey, false);
    }

    /**
     * Defaults to false until setQmonLocationPermission stores a value.
     */
    public boolean hasQmonLocationPermission() {
        return preferences.getBoolean(PREF_QMON_LOCATION_PERMISSION, false);
    }

    /**
     * Uses commit, so the removal reaches disk before returning, unlike the setters' asynchronous
     * apply.
     */
    public void removePreference(String key) {
        preferences.edit().remove(key).commit();
    }

    public void setAppDataVersionCode(int versionCode) {
        preferences.edit().putInt(PREF_APP_DATA_VERSION_CODE, versionCode).apply();
    }

    public void setDismissableHintMessage(String message) {
        preferences.edit().putString(PREF_DISMISSABLE_HINT_MESSAGE, message).apply();
    }

    public void setFreeWifiEligibilityCheckTime(long time) {
        preferences.edit().putLong(PREF_FREE_WIFI_ELIGIBILITY_CHECK_TIME, time).apply();
    }

    public void setLastInRangeNotifTime(long time) {
        preferences.edit().putLong(PREF_LAST_IN_RANGE_NOTIF_TIME, time).apply();
    }

    public void setLastNetworkScanTime(long time) {
        preferences.edit().putLong(PREF_LAST_NETWORK_SCAN_TIME, time).apply();
    }

    /**
     * Stores the enum's name so getLastWisprAuthStatus can map it back; a null status throws
     * NullPointerException from name().
     */
    public void setLastWisprAuthStatus(WisprAuthenticationStatus wisprAuthenticationStatus) {
        preferences.edit().putString(PREF_LAST_WISPR_AUTH_STATUS, wisprAuthenticationStatus.name()).apply();
    }

    public void setCurrentLogoffUrl(String url) {
        preferences.edit().putString(PREF_CURRENT_LOGOFF_URL, url).apply();
    }

    public void setAppVersionCode(int versionCode) {
        preferences.edit().putInt(PREF_APP_VERSION_CODE, versionCode).apply();
    }

    public void setAutoconnectFailureCode(int failureCode) {
        preferences.edit().putInt(PREF_AUTOCONNECT_FAILURE_CODE, failureCode).apply();
    }

    /**
     * Writes the fixed code 11901 instead of removing the key, so after a reset the getter returns
     * 11901, not -1.
     */
    public void resetAutoconnectFailureCode() {
        preferences.edit().putInt(PREF_AUTOCONNECT_FAILURE_CODE, 11901).apply();
    }

    public void setExpiryDate(String expiryDate) {
        preferences.edit().putString(PREF_EXPIRY_DATE, expiryDate).apply();
    }

    public void setLastLoggedCredentialType(String credentialType) {
        preferences.edit().putString(PREF_LAST_LOGGED_CREDENTIAL_TYPE, credentialType).apply();
    }

    public void setLoginPrefill(String prefill) {
        preferences.edit().putString(PREF_LOGIN_PREFILL, prefill).apply();
    }

    /**
     * Records that the phone-state permission has been asked for.
     */
    public void setPhoneStatePermissionRequested(boolean requested) {
        preferences.edit().putBoolean(PREF_PHONE_STATE_PERMISSION_REQUESTED, requested).apply();
    }

    /**
     * Whether the phone-state permission has been asked for.
     */
    public boolean isPhoneStatePermissionRequested() {
        return preferences.getBoolean(PREF_PHONE_STATE_PERMISSION_REQUESTED, false);
    }

    /**
     * Records that the location permission has been asked for.
     */
    public void setLocationPermissionRequested(boolean requested) {
        preferences.edit().putBoolean(PREF_LOCATION_PERMISSION_REQUESTED, requested).apply();
    }

    /**
     * Whether the location permission has been asked for.
     */
    public boolean isLocationPermissionRequested() {
        return preferences.getBoolean(PREF_LOCATION_PERMISSION_REQUESTED, false);
    }

    /**
     * Whether the note explaining the location permission is still to be shown: it leads to the
     * first request, so it is pending until the permission has been asked for.
     */
    public boolean isPermissionInfoPending() {
        return !isLocationPermissionRequested();
    }

    /**
     * Records that the user granted the permission to modify system settings.
     */
    public void setWriteSettingsGranted(boolean granted) {
        preferences.edit().putBoolean(PREF_WRITE_SETTINGS_GRANTED, granted).apply();
    }

    public void setQmonLocationPermission(boolean granted) {
        preferences.edit().putBoolean(PREF_QMON_LOCATION_PERMISSION, granted).apply();
    }

    public void setLastConnectedBssid(String bssid) {
        preferences.edit().putString(PREF_LAST_CONNECTED_BSSID, bssid).apply();
    }

    public void setQmonSecurityPermission(int permission) {
        preferences.edit().putInt(PREF_QMON_SECURITY_PERMISSION, permission).apply();
    }

    public void setShowGenericErrorOnLoginScreen(boolean show) {
        preferences.edit().putBoolean(PREF_SHOW_GENERIC_ERROR_ON_LOGIN_SCREEN, show).apply();
    }

    /**
     * Writes any string key; it overwrites a fixed entry if the key matches one of the constants.
     */
    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setWifiScanInterval(long interval) {
        preferences.edit().putLong(PREF_WIFI_SCAN_INTERVAL, interval).apply();
    }

    public boolean isShowGenericErrorOnLoginScreen() {
        return preferences.getBoolean(PREF_SHOW_GENERIC_ERROR_ON_LOGIN_SCREEN, false);
    }

    /**
     * Takes the time from the system clock itself rather than from a parameter, unlike the other
     * timestamp setters.
     */
    public void setLastBatteryOptimisationCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        preferences.edit().putLong(PREF_LAST_BATTERY_OPTIMISATION_CHECK, currentTimeMillis).apply();
    }   
    
}
