/*
 * Accumulates, in arrival order, one wrapper per voice call event. Each wrapper pairs the event
 * with its timestamp, Wi-Fi part, voice over data type, and the VoLTE user preference read at that
 * moment through UserPreferenceReader. The resolver classifies the carrier from device capability
 * while the call state is idle, and from the bearer network otherwise. getEvents returns the list
 * itself rather than a copy, so callers see later additions and can change its contents.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallStateChanged;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallState;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums.VoLteUserPreference;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceUserSettings;
import com.v3d.equalcore.internal.utils.OptionalValue;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

/**
 * Collects the voice call events ( {@link VoiceCallEventWrapper} : each event with its timestamp, its voice over data type and the VoLTE user preference at that moment)
 * and resolves the current voice over data type.
 */
public class VoiceOverDataCollector {

    private static final String TAG = "V3D-EQ-VOICE-SLM";

    private final VoiceOverDataResolver resolver;

    /**
     * Only ever appended to here; no method clears or removes entries.
     */
    private final ArrayList<VoiceCallEventWrapper> events;

    private final UserPreferenceReader preferenceReader;

    public VoiceOverDataCollector(VoiceOverDataResolver resolver, UserPreferenceReader preferenceReader) {
        this.resolver = resolver;
        events = new ArrayList<>();        
        this.preferenceReader = preferenceReader;
    }

    public VoiceOverDataType getVoiceOverDataType(VoiceCallState state, EQNetworkType bearer) {
        LogUtil.error(TAG, "getVoiceOverDataType with bearer network type = " + bearer);
        // A null bearer may be passed on, since the resolver treats null as not 4G.
        return (state == VoiceCallState.IDLE) ? resolver.getVoiceOverDataType() : resolver.getVoiceOverDataTypeForNetwork(bearer);
    }

    /**
     * Get the subscription id of the first collected voice call event whose state is 2.
     *
     * @return Optional value containing the subscription id if any, or an empty Optional if none.
     */
    public OptionalValue<Integer> getActiveSubscriptionId() {
        // Scans in insertion order, so the earliest event in state 2 wins; events of other kinds
        // or states are skipped, and an empty list yields an empty OptionalValue.
        for (VoiceCallEventWrapper event : events) {
            if (event.getKpiEvent() instanceof EQVoiceCallStateChanged) {
                EQVoiceCallStateChanged stateChanged = (EQVoiceCallStateChanged) event.getKpiEvent();
                if (stateChanged.getState() == 2) {
                    return new OptionalValue<>(stateChanged.getSimIdentifier().getSubscriptionId());
                }
            }
        }
        return new OptionalValue<>();
    }

    public void addEvent(long timestamp, EQKpiEventInterface event, EQWiFiKpiPart eqWiFiKpiPart, VoiceOverDataType typeVoLte) {
        preferenceReader.getWifiCallingOptionUserPreference();
        preferenceReader.getWifiCallingUserPreference();
        VoLteUserPreference voLteUserPreference = preferenceReader.getVoLteUserPreference();
        // Only the VoLTE preference is stored in the wrapper's settings; the Wi-Fi calling
        // preferences show up only in the log line below.
        events.add(new VoiceCallEventWrapper(timestamp, event,eqWiFiKpiPart, typeVoLte, new VoiceUserSettings(voLteUserPreference)));

        // The log reads all three preferences again, so the logged VoLTE value can differ from the
        // stored one if the setting changed between reads. A null Wi-Fi part is logged as "null"
        // instead of being dereferenced.
        LogUtil.verbose(TAG, "Add event, voice type : " + typeVoLte
                            + ", wfc user enabled: " + preferenceReader.getWifiCallingUserPreference()
                            + ", wfc prefs : " + preferenceReader.getWifiCallingOptionUserPreference()
                            + ", volte user pref : " + preferenceReader.getVoLteUserPreference()
                            + ",  wifi status : " + ((eqWiFiKpiPart != null) ? eqWiFiKpiPart.getStatus() : "null"));
    }

    public ArrayList<VoiceCallEventWrapper> getEvents() {
        return events;
    }
}
