package com.v3d.equalcore.external.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.symetia.mobile.android.air.management.EqualOneConnectionManager;
import com.v3d.equalcore.inpc.server.EQualOneService;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.agent.AgentInformation;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;
import com.v3d.equalcore.HostShadows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.endpoint.manager.ConnectionManager;

/**
 * The app's client asks the engine for a DQA id when the app enables measurement on the opened
 * client; the engine's server fails that first request, so the client schedules its retry job,
 * and the job's request then registers the id. At boot, the engine's watchdog puts back the job
 * of the stored tasks.
 */
@RunWith(RobolectricTestRunner.class)
// Own sandbox: the engine's and the client's process-wide singletons start fresh.
@Config(shadows = HostShadows.ShadowReLinker.class,
        instrumentedPackages = "com.v3d.equalcore.external.bootstrap")
public class DqaRetryTest {

    private HttpServer server;

    @After
    public void stopServer() {
        System.clearProperty(CustomerConfiguration.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
        // The next test's engine process opens its databases anew.
        ReflectionHelpers.setStaticField(EqualDatabaseManager.class, "instance", null);
    }

    @Test
    public void failedDqaIdRequestIsRetriedByTheJob() throws Exception {
        // The engine's server: the first DQA id registration fails, later ones succeed.
        AtomicInteger customerCalls = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            boolean customer = exchange.getRequestURI().getPath().equals("/ws/6/customer");
            int calls = customer ? customerCalls.incrementAndGet() : 0;
            exchange.sendResponseHeaders(customer && calls == 1 ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(CustomerConfiguration.BASE_URL_PROPERTY, "http://"
                + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());

        // Host wiring (as in ClientBindTest): each connector gets the binder of the engine's service.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.WAKE_LOCK);
        EQualOneService service = Robolectric.buildService(EQualOneService.class).create().get();
        ComponentName component = new ComponentName(app, EQualOneService.class);
        for (String action : new String[]{"CORE_API", "ALERTING_MANAGER", "DEBUG_MANAGER", "RESULT_MANAGER",
                "ONCLICK_MANAGER", "PERMISSION_MANAGER", "USER_PREFERENCES_MANAGER", "USER_INTERFACE_DATA_MANAGER",
                "AGREEMENT_MANAGER", "AGENT_SETTINGS_MANAGER", "DEVICE_INFORMATION_MANAGER", "AGENT_INFORMATION_MANAGER",
                "SURVEY_MANAGER", "TICKET_MANAGER", "MESSAGE_MANAGER"}) {
            Intent intent = new Intent(app, EQualOneService.class).setAction(action);
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        }
        EqualOneConnectionManager.getInstance().connect();
        waitFor(() -> ConnectionManager.getInstance().isConnected());

        // The app enables measurement once the client is open: the DQA id request fails and the
        // retry job is scheduled.
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        waitFor(() -> scheduler.getPendingJob(4567) != null);
        JobInfo job = scheduler.getPendingJob(4567);
        assertEquals(EQRetryJobService.class.getName(), job.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertEquals(1, customerCalls.get());
        AgentInformation agent = (AgentInformation) KernelApi.getManager("agent_info_manager");
        assertTrue(agent.getDqaId() == null || agent.getDqaId().isEmpty());

        // The scheduler runs the job (the host passes no parameters here): the second request
        // registers the id and the job finishes without asking to be rescheduled.
        EQRetryJobService jobService = Robolectric.buildService(EQRetryJobService.class).create().get();
        assertTrue(jobService.onStartJob(null));
        ShadowJobService shadowJob = Shadows.shadowOf(jobService);
        waitFor(shadowJob::getIsJobFinished);
        assertFalse(shadowJob.getIsRescheduleNeeded());
        assertEquals(2, customerCalls.get());
        assertNotNull(agent.getDqaId());
        assertEquals(32, agent.getDqaId().length());
        assertTrue(KernelApi.getKernel().getManagerRegistry().getDataStore().getSettings().isEnabled());
    }

    @Test
    public void bootPutsBackTheMissingJob() throws Exception {
        // The task database as the engine's task manager left it before the reboot: the spooler
        // task of the network job trigger, due in ten minutes.
        Application app = RuntimeEnvironment.getApplication();
        TaskDatabaseHelper tasks = new TaskDatabaseHelper(app);
        tasks.saveTask(new Task(1, KernelMode.SAMPLING, "SPOOLER_TASK", "{}",
                new ScheduleCriteria(3010, System.currentTimeMillis() + 600000L, -1, 0, 0, 1, 0, 0)), false);
        tasks.close();
        ReflectionHelpers.setStaticField(EqualDatabaseManager.class, "instance", null);

        // After the reboot no job is pending; the boot broadcast reaches the engine's process.
        new WatchDogReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(3010);
        assertNotNull(job);
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertTrue(job.getMinLatencyMillis() > 590000L);
    }

    /** Runs the main looper until the condition holds (up to 30 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
