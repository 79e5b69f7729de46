package com.v3d.equalcore.internal.services.connection;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The times of a data connection that goes connecting, connected, then stops: the activation
 * runs from connecting to connected, the session from connecting to the stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionTrafficStatsTest {

    @Test
    public void activationEndsWhenConnected() {
        ConnectionTrafficStats stats = new ConnectionTrafficStats();
        stats.onConnecting(1000L);
        stats.onConnected(3000L);
        stats.onStop(10000L);

        assertEquals(Long.valueOf(2000L), stats.getActivationTime());
        assertEquals(Long.valueOf(9000L), stats.getSessionTime());
    }
}
