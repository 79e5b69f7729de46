package com.v3d.acra;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Crash reports: a silently reported exception is stored on the device, counted, then cleared.
 * Sending is disabled, so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class V3DACRATest {

    @Test
    public void silentExceptionIsStoredCountedAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        // init makes the crash handler the JVM's default one, which ends the process on a crash
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        V3DACRA.init(app, null, false, app.getPackageName(), 10, "dqa-1", "com.v3d.test", 1, "1.0");
        V3DACRA.resetCrashes();

        V3DACRA.handleSilentException(new IllegalStateException("boom"));

        assertEquals(1, V3DACRA.getCountCrashes(true, 0, null, null));
        assertEquals(0, V3DACRA.getCountCrashes(false, 1, null, new java.util.Date(0)));
        V3DACRA.resetCrashes();
        assertEquals(0, V3DACRA.getCountCrashes(false, 0, null, null));
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }
}
