/*
 * Takes one periodic sample for the extra-collect scheduler. It reads the current voice-over-data
 * type, has the KPI provider fill a new WiFi part, reads the VoLTE user preference, and hands the
 * bundled result to the scheduler's event list. The scheduler creates this task and runs it
 * repeatedly on its own executor, so each run that completes adds one VoiceCallEventWrapper.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.extracollect;

import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataResolver;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataType;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.UserPreferenceReader;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums.VoLteUserPreference;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceUserSettings;
import k.e.b.a.log.LogUtil;

class ExtraCollectTask implements Runnable {
    private final UserPreferenceReader settingsSource;
    private final VoiceOverDataResolver dataTypeSource;
    private final KpiProviderService kpiProvider;
    private final ExtraCollectScheduler scheduler;

    ExtraCollectTask(VoiceOverDataResolver source, KpiProviderService provider, UserPreferenceReader getter, ExtraCollectScheduler s) {
        this.scheduler = s;
        this.settingsSource = getter;
        this.kpiProvider = provider;
        this.dataTypeSource = source;
    }

    @Override
    public void run() {

        // Get data type
        VoiceOverDataType type = dataTypeSource.getVoiceOverDataType();

        // WiFi part to be filled by the provider
        EQWiFiKpiPart currentWifiKpiPart = new EQWiFiKpiPart();

        ExtraCollectScheduler scheduler = this.scheduler;
        // The timestamp is taken just before the WiFi part is filled, so it marks the start of the
        // sample rather than the moment the event is queued.
        long timestamp = System.currentTimeMillis();
        // The value returned by fillKpi, not the fresh part passed in, is what gets stored in the
        // event.
        EQWiFiKpiPart wifiKpiPart = kpiProvider.fillKpi(currentWifiKpiPart);
        settingsSource.getWifiCallingOptionUserPreference();
        settingsSource.getWifiCallingUserPreference();
        VoLteUserPreference preference = settingsSource.getVoLteUserPreference();
        VoiceUserSettings settings = new VoiceUserSettings(preference);
        // A timed sample has no triggering KPI event, so that slot is null; consumers of these
        // wrappers must handle a null getKpiEvent().
        VoiceCallEventWrapper wrapper = new VoiceCallEventWrapper(timestamp, null, wifiKpiPart, type, settings);
        // Adds from the executor thread under the scheduler's lock; getEvents hands out a copy to
        // readers on other threads.
        scheduler.addEvent(wrapper);

        // The preferences are read again for this log line, so the logged values can differ from
        // the stored ones if they changed in between.
        LogUtil.info("V3D-EQ-VOICE-SLM",
                "Add extra event, voice type : " + type
                        + ", wfc user enabled: " + settingsSource.getWifiCallingUserPreference()
                        + ", wfc prefs : " + settingsSource.getWifiCallingOptionUserPreference()
                        + ", volte user pref : " + settingsSource.getVoLteUserPreference()
                        + ",  wifi status : " + currentWifiKpiPart.getStatus());
    }
}
