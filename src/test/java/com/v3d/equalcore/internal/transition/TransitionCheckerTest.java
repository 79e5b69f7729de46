package com.v3d.equalcore.internal.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.v3d.equalcore.internal.configuration.mapping.ServerConfigurationMapper;
import com.v3d.equalcore.internal.configuration.server.BaseConfigLoader;
import com.v3d.equalcore.internal.configuration.server.ConfigRequestParams;
import com.v3d.equalcore.internal.configuration.server.FileConfigLoader;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A campaign transition over a geofence: the configuration's WKT polygon is matched against the
 * last cached position, IN inside the zone, NOT IN (second transition) outside of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransitionCheckerTest {

    private static final String REPLY = "<response><configuration><portalurl>http://localhost/</portalurl>"
            + "<transitions>"
            + "<transition><id>7</id><priority>1</priority><filter><type>location</type><operator>IN</operator>"
            + "<value>POLYGON((2.2 48.8, 2.5 48.8, 2.5 48.95, 2.2 48.95, 2.2 48.8))</value></filter></transition>"
            + "<transition><id>8</id><priority>2</priority><filter><type>location</type><operator>NOT IN</operator>"
            + "<value>POLYGON((2.2 48.8, 2.5 48.8, 2.5 48.95, 2.2 48.95, 2.2 48.8))</value></filter></transition>"
            + "</transitions></configuration></response>";

    @Test
    public void geofenceTransitionFollowsThePosition() throws Exception {
        // The stored configuration, as the engine keeps it offline.
        Context context = RuntimeEnvironment.getApplication();
        Files.write(BaseConfigLoader.getConfigFile(context).toPath(), REPLY.getBytes(StandardCharsets.UTF_8));
        List<EntryGroup> transitions = ServerConfigurationMapper.toTransitionList(
                new FileConfigLoader(context).loadConfiguration().getConfiguration().getTransitions());
        GpsLocationCache cache = GpsLocationCache.getInstance();
        TransitionChecker checker = new TransitionChecker(new DeviceSnapshot(), cache);

        cache.updateGpsPart(position(48.85, 2.35));
        assertEquals(Integer.valueOf(7), checker.findTransition(transitions, null).first);

        cache.updateGpsPart(position(45.76, 4.83));
        assertEquals(Integer.valueOf(8), checker.findTransition(transitions, null).first);

        // A fix at 0/0 counts as no position: neither geofence is met.
        cache.updateGpsPart(position(0, 0));
        assertNull(checker.findTransition(transitions, null));
    }

    private static EQGpsKpiPart position(double latitude, double longitude) {
        EQGpsKpiPart gps = new EQGpsKpiPart();
        gps.setLatitude(latitude);
        gps.setLongitude(longitude);
        return gps;
    }

    /** The device's side of the request (radio, SIM, device parts need a device): the position only. */
    private static final class DeviceSnapshot extends ConfigBuilder {
        DeviceSnapshot() {
            super(null, null, null);
        }

        @Override
        public ConfigRequestParams buildConfiguration(GpsLocationCache cache, Long lastConfigurationTimestamp) {
            return new ConfigRequestParams(cache.getGpsPart(), 0L, "maker", "model", "15", false,
                    new ArrayList<>(), "1.0", "dqa", false);
        }
    }
}
