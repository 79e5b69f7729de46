/*
 * Shows the settings screen from the settings XML, removes categories that do not apply, and
 * reacts to preference changes while resumed. A change to the auto-connect, network monitoring or
 * omniture debug key is forwarded as an event to the host activity when that activity implements
 * OnEventListener. Any switch that has a tracking prefix is reported to analytics as on or off.
 * The change listener is registered in onResume and removed in onPause, so changes made while
 * paused produce neither events nor tracking.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;
import app.analytics.helper.PermissionHelper;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.util.AirConfig;
import com.symetia.mobile.android.air.util.debug.LogRepo;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

public class SettingsPreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Obtained from ServiceLocator in onCreatePreferences and used there for CMS text and feature
     * toggles.
     */
    private SymetiaAirApp app;
    /**
     * Stays null when the attached context does not implement OnEventListener; changes are then
     * only tracked, never forwarded.
     */
    private OnEventListener eventListener;
    /**
     * Acts only on the clear debug database preference and returns true to mark the click
     * consumed; other keys return false so that default handling continues.
     */
    private Preference.OnPreferenceClickListener clearLogsListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference.getKey().equals(getString(R.string.settings_pref_clear_debug_db))) {
                LogRepo.clearLogs();
                Toast.makeText(getActivity(), getString(R.string.debug_db_cleared), Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }
    };
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(getActivity());
            if (eventListener != null) {
                if (preferenceStore.getAutoConnectKey().equals(key)) {
                    eventListener.onEvent(OnEventListener.Event.EVENT_AUTOCONNECT_STATUS_CHANGE, Boolean.valueOf(preferenceStore.isAutoConnectEnabled()));
                } else if (preferenceStore.getMonitorNetworkKey().equals(key)) {
                    eventListener.onEvent(OnEventListener.Event.EVENT_MONITOR_NETWORK_PERFORMANCE_STATUS_CHANGE, Boolean.valueOf(preferenceStore.isMonitorNetworkPerformanceEnabled()));
                } else if (preferenceStore.getOmnitureDebugKey().equals(key)) {
                    // Changing the omniture debug switch shows the overlay permission dialog,
                    // whichever way it is set, and enables or disables analytics tracking to match
                    // the stored value.
                    PermissionHelper.showOverlayPermissionDialog(getActivity());
                    AnalyticsTracker.setEnabled(preferenceStore.isOmnitureDebugEnabled());
                }
            }

            // Tracking does not depend on eventListener; for example, switching auto-connect on
            // gives "settings:click:auto_connect_on", and a key without a prefix is not tracked.
            String eventPrefix = trackingEventFor(SettingsPreferenceFragment.this, key);
            if (eventPrefix != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(eventPrefix);
                // The stored value is read with a default of false, so a missing key reports
                // "off".
                sb.append(sharedPreferences.getBoolean(key, false) ? "on" : "off");
                AnalyticsTracker.trackAction(sb.toString(), null);
            }
        }
    };

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        this.app = (SymetiaAirApp) ServiceLocator.getClient();
        addPreferencesFromResource(R.xml.settings);
        PreferenceGroup preferenceScreen = (PreferenceScreen) findPreference(getString(R.string.notification_pref_screen_key));
        if (FragmentRxUtils.isOreoOrLater()) {
            preferenceScreen.removePreference((PreferenceCategory) preferenceScreen.findPreference(getString(R.string.notification_pref_category_key)));
        }
        ((SwitchPreference) findPreference(getString(R.string.settings_pref_key_is_monitor_network_performance_enabled))).setSummary(new CmsAttributeReader(this.app).get("IWIFI_TA_SETTINGS_NETWORK_TEXT", getString(R.string.qmon_network_settings_summary)));
        AirConfig.getInstance();
        // The omniture debug layout is always removed
        preferenceScreen.removePreference((PreferenceCategory) preferenceScreen.findPreference(getString(R.string.settings_pref_key_omniture_debug_layout)));
        if (!this.app.getFeatureToggles().isCemEnabled()) {
            preferenceScreen.removePreference((PreferenceCategory) preferenceScreen.findPreference(getString(R.string.settings_pref_key_network_performance_key)));
        }
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void setDivider(Drawable drawable) {
        super.setDivider(new ColorDrawable(0));
    }

    @Override
    public void setDividerHeight(int height) {
        super.setDividerHeight(0);
    }

    /**
     * Maps a preference key to its analytics prefix by comparing it with the key strings; any
     * other key, including null, gives null, so the caller skips tracking. The fragment must be
     * attached, because getString reads resources.
     */
    static String trackingEventFor(SettingsPreferenceFragment settingsPreferenceFragment, String key) {
        if (settingsPreferenceFragment.getString(R.string.settings_pref_key_is_auto_connect_enabled).equals(key)) {
            return "settings:click:auto_connect_";
        }
        if (settingsPreferenceFragment.getString(R.string.settings_pref_key_is_notification_alert_enabled).equals(key)) {
            return "settings:click:alert_";
        }
        if (settingsPreferenceFragment.getString(R.string.settings_pref_key_is_notification_sound_enabled).equals(key)) {
            return "settings:click:alert_sound_";
        }
        if (settingsPreferenceFragment.getString(R.string.settings_pref_key_is_notification_vibrate_enabled).equals(key)) {
            return "settings:click:alert_vibrate_";
        }
        return settingsPreferenceFragment.getString(R.string.settings_pref_key_is_monitor_network_performance_enabled).equals(key) ? "settings:click:network_monitoring_" : null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEventListener) {
            this.eventListener = (OnEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the listener is active only between resume
        // and pause.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }
}
