package com.v3d.equalcore.internal.provider.voice.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.HostShadows;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;
import com.v3d.equalcore.internal.utils.logcat.LogcatReader;
import com.v3d.equalcore.internal.voicecheck.VoiceCallProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

/**
 * The voice provider that follows calls in the radio log (the provider service's choice when
 * READ_LOGS is granted), built on the engine's managers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {HostShadows.ShadowReLinker.class, VoiceSlmProviderTest.ShadowLogcatReader.class})
public class VoiceSlmProviderTest extends StepHost {

    /** The host has no logcat: here a reader only counts as running between start and stop. */
    @Implements(LogcatReader.class)
    public static class ShadowLogcatReader {
        static int running;

        @Implementation
        protected void start() {
            running++;
        }

        @Implementation
        protected void stop() {
            running--;
        }
    }

    @Test
    public void disabledProviderStopsItsRadioLogReaderAndEnabledStartsOne() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_LOGS, Manifest.permission.PROCESS_OUTGOING_CALLS);
        shadowOf(app.getSystemService(TelephonyManager.class)).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        KpiProviderService service = registry.getProviderManager();
        VoiceSlmProvider voice = new VoiceSlmProvider(app, new CellRegistryState(true, new VoiceCallProfile(new HashMap<>(), new HashMap<>(), 0,
                false, false), new HashMap<>(), new GpsConfiguration()), filters, configuration, permissions,
                (event, kpiEvent, timeStamp, snapshot) -> { }, looper, service, service.getServiceHub().getLocationClient(), registry);
        voice.onEnable();
        assertEquals(1, ShadowLogcatReader.running);

        voice.onDisable();
        assertEquals(0, ShadowLogcatReader.running);
        voice.onEnable();
        assertEquals(1, ShadowLogcatReader.running);
    }
}
