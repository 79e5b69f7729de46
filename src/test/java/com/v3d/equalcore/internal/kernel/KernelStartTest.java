package com.v3d.equalcore.internal.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.inpc.server.EQualOneService;
import com.v3d.equalcore.internal.EQKernel;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The engine's kernel starts from its service: EQualOneService creates it, and its initialization
 * (on the kernel thread) builds the storage, the configuration and the manager registry with its
 * managers. The engine runs in its own process, where the app's Application does nothing.
 */
@RunWith(RobolectricTestRunner.class)
// instrumentedPackages gives this class a sandbox of its own: the engine's process-wide singletons
// (kernel repository, safe mode, databases) start fresh, as in a new engine process.
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class,
        instrumentedPackages = "com.v3d.equalcore.internal.kernel")
public class KernelStartTest {

    /** Records the kernel's state callbacks. */
    static class Listener implements EQServiceStateListener {
        final CountDownLatch done = new CountDownLatch(1);
        boolean resumed;
        int mode = -1;

        public void onServiceStarted() { }
        public void onServiceStopped() { }
        public void onServicePaused() { }
        public void onServiceModeChanged(int newMode) { mode = newMode; done.countDown(); }
        public void onServiceResumed() { resumed = true; done.countDown(); }
    }

    @Test
    public void kernelStartsFromItsServiceAndCreatesItsManagers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(EQualOneService.class).create();
        // Created by the service, not initialized yet.
        assertEquals(0, KernelApi.getStatus());

        // Without the manifest's INTERNET and WAKE_LOCK permissions the kernel refuses to run (mode 4).
        Listener refused = new Listener();
        KernelApi.init(refused);
        assertTrue(refused.done.await(30, TimeUnit.SECONDS));
        assertEquals(4, refused.mode);
        assertEquals(0, KernelApi.getStatus());

        // Install-time permissions, as Android grants them.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK);
        Listener listener = new Listener();
        KernelApi.init(listener);
        assertTrue(listener.done.await(60, TimeUnit.SECONDS));
        assertTrue(listener.resumed);

        EQKernel kernel = KernelApi.getKernel();
        ManagerRegistry registry = kernel.getManagerRegistry();
        assertNotNull(registry);
        // The managers that the engine's default configuration names (no server configuration yet).
        assertTrue(registry.getManagers().keySet().containsAll(Arrays.asList("permission_manager", "provider_manager",
                "agent_info_manager", "boot_manager", "debug_manager", "survey_manager", "scenario_manager",
                "event_questionnaire_manager", "alerting_manager", "agreement_manager")));
        assertNotNull(registry.getProviderManager());
        assertNotNull(KernelApi.getManager("agent_info_manager"));
        // Initialized without a licence from the server: public status 2, and start is refused.
        assertEquals(2, KernelApi.getStatus());
        assertFalse(kernel.start());
    }
}
