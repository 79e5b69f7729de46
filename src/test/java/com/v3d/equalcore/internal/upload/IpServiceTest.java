package com.v3d.equalcore.internal.upload;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.utils.ip.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The engine's IP lookup asks the "ip" route of its server, on the port of the server's URL, for the
 * lookups that its options request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IpServiceTest {

    @Test
    public void lookupReachesTheServerOnItsPort() throws Exception {
        List<String> paths = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            CustomerConfiguration customer = new CustomerConfiguration(app);
            URL url = new URL("http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
            IpService service = new IpService(url, customer, new LicenseLoader(app, customer));

            int code = service.lookupIp(new RequestOptions.Builder().setCheckPublicIp(true).build()).getCode();

            assertEquals(200, code);
            assertEquals(Collections.singletonList("/ws/6/ip"), paths);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void publicIpLookupAsksForTheIpAndNotTheIsp() throws Exception {
        List<String> queries = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            CustomerConfiguration customer = new CustomerConfiguration(app);
            URL url = new URL("http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
            IpService service = new IpService(url, customer, new LicenseLoader(app, customer));

            service.lookupIp(new RequestOptions.Builder().setCheckPublicIp(true).build());

            assertEquals(Collections.singletonList("ip=true&isp=false"), queries);
        } finally {
            server.stop(0);
        }
    }
}
