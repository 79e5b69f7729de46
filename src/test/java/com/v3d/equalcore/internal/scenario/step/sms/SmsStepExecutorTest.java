package com.v3d.equalcore.internal.scenario.step.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.SmsStepConfig;
import com.v3d.equalcore.internal.kpi.base.EQSmsKpi;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.HostShadows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * SMS step: sends the message through Android's SMS manager (Robolectric's telephony stands in
 * for the radio) and ends on the delivery report; a failed send report fails the step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {HostShadows.ShadowReLinker.class, SmsStepExecutorTest.ShadowSmsRadio.class})
public class SmsStepExecutorTest extends StepHost {

    /**
     * The radio's SMS service that divides a message into parts is not there on the test JVM: as
     * on a device, a device without telephony messaging has no SMS, else a short text is one part.
     */
    @Implements(SmsManager.class)
    public static class ShadowSmsRadio extends ShadowSmsManager {
        @Implementation
        protected ArrayList<String> divideMessage(String text) {
            if (!RuntimeEnvironment.getApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING)) {
                throw new UnsupportedOperationException("Sms is not supported");
            }
            return new ArrayList<>(Collections.singletonList(text));
        }
    }

    /**
     * The framework keeps its default SMS manager from the first test of the run; a fresh one
     * takes this test's SMS radio.
     */
    @Before
    public void freshSmsManager() {
        ReflectionHelpers.setStaticField(SmsManager.class, "DEFAULT_INSTANCE", ReflectionHelpers.callConstructor(SmsManager.class,
                ReflectionHelpers.ClassParameter.from(Context.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, SubscriptionManager.DEFAULT_SUBSCRIPTION_ID)));
    }

    private Listener start() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        SmsStepConfig step = new SmsStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), "+15550100", "step text", 20, RoamingMode.ON);
        return start(executorOf(step), EQServiceMode.OCM);
    }

    private Listener send(int sentResult) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        Listener listener = start();

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertNotNull(sms);
        assertEquals("+15550100", sms.getDestinationAddress());
        assertEquals("step text", sms.getText());
        sms.getSentIntent().send(app, sentResult, null);
        if (sentResult == Activity.RESULT_OK) {
            sms.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        }
        await(listener, 10000);
        return listener;
    }

    @Test
    public void deliveredMessageSucceeds() throws Exception {
        String part = ((EQSmsKpi) send(Activity.RESULT_OK).kpi).getSmsKpiPart().formatKpi();
        // transfer time; end id 1; number; short code; size 9; one part sent
        assertTrue(part, part.matches("\\d+;1;\\+15550100;[^;]*;9;1;.*"));
    }

    @Test
    public void failedSendFails() throws Exception {
        String part = ((EQSmsKpi) send(SmsManager.RESULT_ERROR_GENERIC_FAILURE).kpi).getSmsKpiPart().formatKpi();
        assertTrue(part, part.matches("[^;]*;2;.*"));
    }

    @Test
    public void deviceWithoutSmsFails() throws Exception {
        String part = ((EQSmsKpi) await(start(), 10000).kpi).getSmsKpiPart().formatKpi();
        assertTrue(part, part.matches("[^;]*;2;.*"));
    }
}
