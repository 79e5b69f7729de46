package com.v3d.acra;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.v3d.equalcore.internal.kernel.actions.KernelRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Crash reports: the engine's process starts them, and a silently reported exception is stored on
 * the device, counted, then cleared. Nothing is sent: no report is left when the reporter starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class V3DACRATest {

    private Thread.UncaughtExceptionHandler previous;

    /** Each test is a new process: no reporter and no kernels yet. */
    @Before
    public void freshProcess() {
        // the reporter makes its crash handler the JVM's default one, which ends the process on a crash
        previous = Thread.getDefaultUncaughtExceptionHandler();
        ReflectionHelpers.setStaticField(V3DACRA.class, "mACRA", null);
        ReflectionHelpers.setStaticField(KernelRepository.class, "instance", null);
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        ReflectionHelpers.setStaticField(V3DACRA.class, "mACRA", null);
        ReflectionHelpers.setStaticField(KernelRepository.class, "instance", null);
    }

    @Test
    public void engineStartStartsTheCrashReports() {
        Application app = RuntimeEnvironment.getApplication();
        // What the engine's services, jobs and receivers call first in its process.
        KernelRepository.initialize(app);

        // The reporter is started: it holds the package it was started with (and would return null
        // otherwise), and takes what the kernel adds.
        assertEquals(app.getPackageName(), V3DACRA.putCustomData(V3DACRA.SDK_PACKAGENAME, app.getPackageName()));
    }

    @Test
    public void silentExceptionIsStoredCountedAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        V3DACRA.init(app, null, false, app.getPackageName(), 10, "dqa-1", "com.v3d.test", 1, "1.0");
        V3DACRA.resetCrashes();

        V3DACRA.handleSilentException(new IllegalStateException("boom"));

        assertEquals(1, V3DACRA.getCountCrashes(true, 0, null, null));
        assertEquals(0, V3DACRA.getCountCrashes(false, 1, null, new java.util.Date(0)));
        V3DACRA.resetCrashes();
        assertEquals(0, V3DACRA.getCountCrashes(false, 0, null, null));
    }
}
