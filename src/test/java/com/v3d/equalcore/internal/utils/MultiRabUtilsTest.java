package com.v3d.equalcore.internal.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The voice providers ignore an idle call state broadcast while the telephony service still
 * reports a call: the check sees the call only while the service is not idle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiRabUtilsTest {

    @Test
    public void callIsSeenWhileTelephonyIsNotIdle() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(MultiRabUtils.isCallFromAndroidApi(application));

        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(MultiRabUtils.isCallFromAndroidApi(application));
    }
}
