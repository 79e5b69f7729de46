package com.v3d.equalcore.internal.scenario.shooter.url.bestserver;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The best-server candidates: the last best server first, then the other given servers, at most
 * five in all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerCandidatesTest {

    @Test
    public void everyOtherServerJoinsTheLastBestOne() throws Exception {
        ServerPreferences preferences = new ServerPreferences(RuntimeEnvironment.getApplication(), "best_server_test", 0);
        preferences.saveBestServer("http://127.0.0.2:8080");
        URL first = new URL("http://127.0.0.1");
        URL second = new URL("http://127.0.0.2");
        URL third = new URL("http://127.0.0.3");

        ArrayList<URL> candidates = new ServerCandidates(preferences, new ArrayList<>(Arrays.asList(first, second, third))).pickServers();

        assertEquals(new URL("http://127.0.0.2:8080"), candidates.get(0));
        assertEquals(new HashSet<>(Arrays.asList(first, third)), new HashSet<>(candidates.subList(1, candidates.size())));
    }
}
