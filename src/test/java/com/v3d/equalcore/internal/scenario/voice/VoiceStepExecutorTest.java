package com.v3d.equalcore.internal.scenario.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VoiceStepConfig;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.part.EQVoiceKpiPart;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Voice step: dials the number through the phone's call activity (Robolectric's telephony and
 * package manager), hangs up at the timeout and reports the call in its KPI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class VoiceStepExecutorTest extends StepHost {

    private static final String NUMBER = "+15550100";

    @Test
    public void dialsAndReportsTheCall() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.server.telecom";
        dialer.activityInfo.name = "com.android.server.telecom.CallActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel:" + NUMBER)), dialer);
        KernelRepository.initialize(app);

        VoiceStepConfig step = new VoiceStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), true, NUMBER, 1, 0, RoamingMode.ON);
        Listener listener = start(executorOf(step), EQServiceMode.OCM);
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(looper).idle();
            Thread.sleep(20);
        }
        Intent call = shadowOf(app).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + NUMBER, call.getDataString());

        // No FULL kernel runs here, so the voice monitor's hang-up never reaches the step: after
        // the call timeout and the wait for the monitor, the step reports the call as not started.
        await(listener, 30000);
        EQVoiceKpiPart part = ((EQVoiceKpi) listener.kpi).getVoiceKpiPart();
        assertEquals(Integer.valueOf(6), part.getEndId());
        assertTrue(part.toString(), part.toString().contains("mTerminaisonCode=com.android.server.telecom,Start Call Failed"));
    }
}
