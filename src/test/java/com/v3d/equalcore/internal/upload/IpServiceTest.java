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
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The engine's IP lookup asks the "ip" route of its server, on the port of the server's URL, for the
 * lookups that its options request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IpServiceTest {

    @Test
    public void lookupReachesTheServerOnItsPort() throws Exception {
        List<URI> requests = Collections.synchronizedList(new ArrayList<>());

        int code = lookupOnLocalServer(new RequestOptions.Builder().setCheckPublicIp(true).build(), requests);

        assertEquals(200, code);
        assertEquals(Collections.singletonList("/ws/6/ip"), requests.stream().map(URI::getPath).collect(Collectors.toList()));
    }

    @Test
    public void publicIpLookupAsksForTheIpAndNotTheIsp() throws Exception {
        List<URI> requests = Collections.synchronizedList(new ArrayList<>());

        lookupOnLocalServer(new RequestOptions.Builder().setCheckPublicIp(true).build(), requests);

        assertEquals(Collections.singletonList("ip=true&isp=false"), requests.stream().map(URI::getQuery).collect(Collectors.toList()));
    }

    /** Runs the lookup against a server on this machine that answers 200 and keeps each request's URI. */
    private int lookupOnLocalServer(RequestOptions options, List<URI> requests) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            CustomerConfiguration customer = new CustomerConfiguration(app);
            URL url = new URL("http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
            IpService service = new IpService(url, customer, new LicenseLoader(app, customer));

            return service.lookupIp(options).getCode();
        } finally {
            server.stop(0);
        }
    }
}
