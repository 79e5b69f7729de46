package servers;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the stand-ins of the program's servers on this machine (stubs/servers/): the operator's
 * web API (with its data files in stubs/servers/, or in the folder that -Dservers.data names), a
 * hotspot's captive portal and the engine's server, on free ports, and sets in this JVM the
 * settings that point the program at them. The README's start command calls {@link #start()}
 * before the Application is created; {@link #main} runs the servers on their own and prints the
 * settings for a run that starts the program another way.
 */
public final class Servers {
    private Servers() {
    }

    /** Starts the three servers, and sets and prints the settings that point at them. */
    public static void start() throws IOException {
        OperatorApi api = OperatorApi.start(0, new File(System.getProperty("servers.data", "stubs/servers")));
        CaptivePortal portal = CaptivePortal.start(0, api);
        EngineServer engine = EngineServer.start(0, new File("target/engine-server"));
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("services.baseUrl", api.url());
        settings.put("com.v3d.eqcore.baseUrl", engine.url());
        // The portal catches the program's plain HTTP as its proxy; loopback stays direct.
        settings.put("http.proxyHost", portal.host());
        settings.put("http.proxyPort", String.valueOf(portal.port()));
        StringBuilder line = new StringBuilder("Servers up; settings:");
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
            line.append(" -D").append(setting.getKey()).append('=').append(setting.getValue());
        }
        System.out.println(line);
    }

    /** Runs the servers until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
