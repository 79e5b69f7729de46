package com.v3d.equalcore.internal.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.v3d.equalcore.inpc.server.EQualOneService;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * Safe mode: the engine's process counts its crashes, and after five of them within a day the
 * kernel starts in limited mode: it reports mode 3 and releases itself instead of building its
 * managers. (Own class: the kernel and the safe mode manager are process singletons.)
 */
@RunWith(RobolectricTestRunner.class)
// instrumentedPackages gives this class a sandbox of its own: the engine's process-wide singletons
// (kernel repository, safe mode, databases) start fresh, as in a new engine process.
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class,
        instrumentedPackages = "com.v3d.equalcore.internal.utils.safemode")
public class KernelSafeModeTest {

    @Test
    public void crashesPutTheKernelInLimitedMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK);
        Robolectric.buildService(EQualOneService.class).create();
        assertEquals(SafeModeState.DISABLED, SafeModeManager.getInstance().updateState());
        for (int i = 0; i < 3; i++) {
            crash();
        }
        assertEquals(SafeModeState.SAFE_MODE, SafeModeManager.getInstance().updateState());
        crash();
        crash();

        KernelStartTest.Listener listener = new KernelStartTest.Listener();
        KernelApi.init(listener);
        assertTrue(listener.done.await(60, TimeUnit.SECONDS));
        assertEquals(3, listener.mode);
        // The kernel released itself; its public status tells limited mode.
        assertEquals(5, KernelApi.getStatus());
    }

    /** A thread of the engine's process dies of an uncaught exception. */
    private static void crash() throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        thread.start();
        thread.join();
    }
}
