/*
 * Reads and writes two boolean switches, data collection and Wi-Fi mode, in an app-private
 * shared-preferences file. Each one reads as false until it has been set.
 */
package app.service.binding;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {
    private SharedPreferences preferences;

    public UserPreferences(final Context context) {
        preferences = context.getSharedPreferences("com.v3d.eqcore.user_prefs", Context.MODE_PRIVATE);
    }

    public boolean isDataCollectEnabled() {
        return preferences.getBoolean("data_collect_enabled", false);
    }

    public boolean setDataCollectEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("data_collect_enabled", enabled);
        // commit writes synchronously and returns whether the write succeeded, and the setter
        // passes that result back to its caller.
        return editor.commit();
    }

    public boolean isWifiModeEnabled() {
        return preferences.getBoolean("wifi_mode_enabled", false);
    }

    public boolean setWifiModeEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("wifi_mode_enabled", enabled);
        return editor.commit();
    }
}
