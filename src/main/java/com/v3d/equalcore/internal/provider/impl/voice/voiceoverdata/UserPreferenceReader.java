/*
 * Reads three voice-calling settings from the Android settings store through one ContentResolver
 * and maps each stored integer code to an enum constant by its ordinal position. Each getter
 * starts from NOT_AVAILABLE and keeps it when the key is absent or the code is outside the enum's
 * range, so callers always get a non-null value. The getters are independent and may be called in
 * any order.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

import android.content.ContentResolver;
import android.provider.Settings;

import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums.VoLteUserPreference;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums.WifiCallingOptionUserPreference;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums.WifiCallingUserPreference;

public class UserPreferenceReader {

    private final ContentResolver contentResolver;

    public UserPreferenceReader(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public VoLteUserPreference getVoLteUserPreference() {
        VoLteUserPreference preferenceForVoLteOption = VoLteUserPreference.NOT_AVAILABLE;
        try {
            // The VoLTE preference is read from Settings.System, while both Wi-Fi calling keys are
            // read from Settings.Global.
            int code = Settings.System.getInt(contentResolver, "voicecall_type");
            // The code is used as an ordinal index, so a stored code of 1 yields the second
            // constant; a negative code, or one past the last constant, throws
            // ArrayIndexOutOfBoundsException and leaves NOT_AVAILABLE.
            preferenceForVoLteOption = VoLteUserPreference.values()[code];
        } catch (Settings.SettingNotFoundException | ArrayIndexOutOfBoundsException ignored) {
        }

        return preferenceForVoLteOption;
    }

    public WifiCallingUserPreference getWifiCallingUserPreference() {
        WifiCallingUserPreference preferenceForWifiCalling = WifiCallingUserPreference.NOT_AVAILABLE;
        try {
            int code = Settings.Global.getInt(contentResolver, "wifi_call_enable");
            preferenceForWifiCalling = WifiCallingUserPreference.values()[code];
        } catch (Settings.SettingNotFoundException | ArrayIndexOutOfBoundsException ignored) {
        }

        return preferenceForWifiCalling;
    }

    public WifiCallingOptionUserPreference getWifiCallingOptionUserPreference() {
        WifiCallingOptionUserPreference preferenceForWifiCallingOption = WifiCallingOptionUserPreference.NOT_AVAILABLE;
        try {
            int code = Settings.Global.getInt(contentResolver, "wifi_call_preferred");
            preferenceForWifiCallingOption = WifiCallingOptionUserPreference.values()[code];
        } catch (Settings.SettingNotFoundException | ArrayIndexOutOfBoundsException ignored) {
        }

        return preferenceForWifiCallingOption;
    }
}
