package com.v3d.android.library.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.bbox.model.Bbox;
import app.gateway.handlers.GatewayInformationMapper;

import com.sun.net.httpserver.HttpServer;
import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;
import com.v3d.android.library.gateway.model.raw.RawGateway;

import gateway.status.MemApi;
import gateway.ws.WsRawInfoMapper;
import gateway.ws.model.WsGatewayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The home gateway status job: the manager finds the gateway's REST API (a Bbox) or web service (a
 * Livebox), both on a stand-in HTTP server on this machine reached through the configuration's
 * address, and the fetch parses its replies into the gateway model and the library's raw gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayStatusTest {

    private HttpServer server;

    @Before
    public void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        reply("/api/v1/device", "[{\"device\":{\"modelname\":\"Box 3\",\"serialnumber\":1234,"
                + "\"main\":{\"version\":\"20.8.6\"},\"uptime\":3600,\"numberofboots\":7}}]");
        reply("/api/v1/device/cpu", "[{\"device\":{\"cpu\":{\"time\":{\"total\":1000,\"idle\":750,\"user\":200}}}}]");
        reply("/api/v1/device/mem", "[{\"device\":{\"mem\":{\"total\":2000,\"free\":500}}}]");
        // The Livebox's web service: one root taking the calls as JSON, answering by service.
        server.createContext("/ws", exchange -> {
            String call = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = type == null || !type.startsWith("application/x-sah-ws-4-call+json") ? null
                    : call.contains("\"DeviceInfo\"") ? "{\"status\":{\"SerialNumber\":\"LB-42\",\"ModelName\":\"Livebox 5\"}}"
                    : call.contains("\"NMC\"") ? "{\"status\":true,\"data\":{\"LinkType\":\"gpon\",\"LinkState\":\"up\"}}"
                    : null;
            byte[] bytes = body != null ? body.getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(body != null ? 200 : 400, body != null ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    private void reply(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Contexts match by prefix: only the exact path answers.
            int code = exchange.getRequestURI().getPath().equals(path) ? 200 : 404;
            exchange.sendResponseHeaders(code, code == 200 ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (code == 200) {
                    out.write(bytes);
                }
            }
        });
    }

    @After
    public void stopGateway() {
        server.stop(0);
    }

    /** The fetcher that the manager finds for the box type at the stand-in's address. */
    private GatewayDataFetcher findFetcher(GatewayDataFetcherConfiguration.BoxType type) throws InterruptedException {
        String address = InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        GatewayManager manager = new GatewayManager(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));

        AtomicReference<GatewayDataFetcher> found = new AtomicReference<>();
        manager.findFetcher(Collections.singletonList(new GatewayDataFetcherConfiguration(
                type, GatewayDataFetcherConfiguration.Protocol.HTTP, address)),
                found::set);
        for (int i = 0; i < 100 && found.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(found.get());
        return found.get();
    }

    /** The raw gateway of one fetch. */
    private static RawGateway fetch(GatewayDataFetcher fetcher) throws InterruptedException {
        BlockingQueue<RawGateway> results = new ArrayBlockingQueue<>(1);
        fetcher.fetchAsync((f, raw) -> results.add((RawGateway) raw));
        return results.poll(15, TimeUnit.SECONDS);
    }

    @Test
    public void fetchParsesGatewayStatus() throws Exception {
        GatewayDataFetcher fetcher = findFetcher(GatewayDataFetcherConfiguration.BoxType.BBOX);
        RawGateway raw = fetch(fetcher);

        assertNotNull(raw);
        Bbox bbox = (Bbox) ((GatewayInformationMapper) fetcher.mGatewayDataMapper).mResult;
        assertEquals("Box 3", bbox.mBboxInfo.mModel);
        assertEquals("1234", bbox.mBboxInfo.mSerialNumber);
        assertEquals(Integer.valueOf(7), bbox.mBboxInfo.mNumberOfBoots);
        assertEquals(Long.valueOf(750), bbox.mBboxCpu.mIdle);
        assertEquals(500L, bbox.mBboxMemory.mFree);
        assertEquals("20.8.6", raw.mInformation.firmwareVersion);
        assertEquals(25.0, raw.mStatus.mCpuLoad, 0.001);
        assertEquals(75.0, raw.mStatus.mMemoryLoad, 0.001);
        // The endpoints the stand-in does not serve are reported as failed.
        assertTrue(raw.mFailedAPICalls.size() >= 1);
    }

    @Test
    public void fetchReportsAnApiStillAnsweringAfterTenSecondsAsFailed() throws Exception {
        // The memory endpoint sends its reply a little at a time over twelve seconds.
        server.removeContext("/api/v1/device/mem");
        server.createContext("/api/v1/device/mem", exchange -> new Thread(() -> {
            try (OutputStream out = exchange.getResponseBody()) {
                exchange.sendResponseHeaders(200, 0);
                for (int i = 0; i < 4; i++) {
                    out.write(' ');
                    out.flush();
                    Thread.sleep(3000);
                }
                out.write("[]".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // the server was stopped
            }
        }).start());
        RawGateway raw = fetch(findFetcher(GatewayDataFetcherConfiguration.BoxType.BBOX));

        assertNotNull(raw);
        assertTrue(raw.mFailedAPICalls.keySet().stream().anyMatch(api -> api instanceof MemApi));
    }

    @Test
    public void fetchReadsLiveboxStatus() throws Exception {
        GatewayDataFetcher fetcher = findFetcher(GatewayDataFetcherConfiguration.BoxType.LIVEBOX);
        RawGateway raw = fetch(fetcher);

        assertNotNull(raw);
        assertEquals("LB-42", raw.mInformation.serialNumber);
        assertTrue(((WsGatewayInfo) ((WsRawInfoMapper) fetcher.mGatewayDataMapper).mResult).stateInfo.enabled);
    }
}
