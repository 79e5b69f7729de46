package com.v3d.equalcore.internal.comlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.HandlerThread;

import com.sun.net.httpserver.HttpServer;
import com.v3d.equalcore.HostShadows;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.comlink.fetch.MessageFetcher;
import com.v3d.equalcore.internal.config.model.RoamingCondition;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.kpi.part.EQComlinkKpiPart;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.internal.upload.MessageService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The message manager, built as the manager factory builds it for a configuration that allows
 * messages, fetches the server's messages on the kernel's thread and stores the new ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class MessageFetcherTest extends StepHost {

    private HttpServer server;
    private HandlerThread kernelThread;

    @After
    public void stop() {
        server.stop(0);
        kernelThread.quit();
    }

    @Test
    public void messageWithoutExpiryIsStoredAndTheKernelThreadLives() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] reply = "<response><message id=\"7\" title=\"Hello\">No expiry</message></response>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        KernelRepository.initialize(app);
        kernelThread = new HandlerThread("kernel");
        kernelThread.start();
        CustomerConfiguration customer = new CustomerConfiguration(app);
        RoamingCondition allowed = new RoamingCondition(true, true, 3600, false, RoamingMode.ON);
        MessageService service = new MessageService(new URL("http://localhost:" + server.getAddress().getPort()), customer,
                new LicenseLoader(app, customer));
        ComlinkMessageManager manager = new ComlinkMessageManager(app, allowed, new MessageFetcher(app, allowed, service,
                registry.getProviderManager(), registry, new CounterSet().getComlinkExecutor(), kernelThread.getLooper(),
                new BroadcastSender(customer)), registry);

        CountDownLatch received = new CountDownLatch(1);
        manager.registerHandler(new MessageCallback() {
            public void onMessagesReceived(List<EQMessage> messages) { received.countDown(); }
            public void onFunctionalError(EQFunctionalException exception) { }
            public void onTechnicalError(EQTechnicalException exception) { }
            public void onSynchronized() { }
        });

        assertTrue(received.await(30, TimeUnit.SECONDS));
        assertTrue(kernelThread.isAlive());
        EQComlinkKpiPart stored = EqualDatabaseManager.getInstance().getEventStore().getMessageStorage().getMessage(7).getComlinkKpiPart();
        assertEquals("Hello", stored.getTitle());
        assertNull(stored.getExpirationDate());
    }
}
