package com.v3d.equalcore.internal.scenario.shooter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.scenario.mscore.termination.ResultTerminationResolver;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultAggregator;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultClient;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultDispatcher;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultsSource;
import com.v3d.postprocessingkpi.proto.model.MScoreConfiguration;

import fr.v3d.model.proto.Mscore;
import fr.v3d.model.proto.Shooter;
import fr.v3d.model.proto.StringValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The scoring post-processing of a stored test posts its samples to a result server on this
 * machine, and the server's result line fills the shooter KPI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShooterResultProcessorTest {

    private static final String LINE = "IFS,123,2026-12-14 00:00:00,SID42,DL,1000000,a:1,b:2,cubic,4000,2000,"
            + "10,11,0,0,0,AS1,FR,Paris,agent,/shoot?x=1,3,end";

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/result", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = LINE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("mScoreURL", "chart");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void theServerLineFillsTheShooterKpi() throws Exception {
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/result";
        ScoringParameters parameters = new ScoringParameters("http://mscore.test", new URL("http://portal.test"),
                new ArrayList<URL>(), 0, EQService.SHOOTER, new HashMap<String, String>());
        MScoreConfiguration.Builder configuration = new MScoreConfiguration.Builder();
        configuration.samples = new StringValue.Builder().value("IFS;1000;2500.0").build();
        Mscore mscore = new Mscore.Builder().shooter(new Shooter.Builder().build()).build();

        PostProcessingKpi result = new ShooterResultProcessor(new ShooterResultsSource(parameters)).getMScoreResult(5000,
                new ShooterResultClient(),
                new ShooterResultAggregator(parameters, null, null, new AnonymousFilterSet(true, Collections.<String>emptyList()), false),
                new ShooterResultDispatcher(), url, configuration.build(), mscore, new ResultTerminationResolver());

        ShooterKpiPart part = result.getKpi();
        assertEquals(Integer.valueOf(1), part.getEndId());
        assertEquals("SID42", part.getSid());
        assertEquals(Double.valueOf(2000.0), part.getProtoThroughput());
    }
}
