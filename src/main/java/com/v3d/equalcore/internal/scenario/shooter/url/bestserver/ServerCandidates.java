package com.v3d.equalcore.internal.scenario.shooter.url.bestserver;

import k.e.b.a.log.LogUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

public class ServerCandidates {
    private final ArrayList<URL> servers;
    private final ServerPreferences preferences;

    public ServerCandidates(ServerPreferences preferences, ArrayList<URL> servers) {
        this.preferences = preferences;
        this.servers = new ArrayList<>(servers);
    }

    /**
     * Returns the previous best server first, then random others, at most 5 in total.
     */
    ArrayList<URL> pickServers() {
        //If we have only one server given we cannot choose randomly another one
        if (servers.size() == 1) {
            // Returns the internal list itself, not a copy.
            return servers;
        }
        //Put Best Server from previous tests on top of list
        String lastBestServerString = preferences.getLastBestServer();
        ArrayList<URL> candidates = new ArrayList<>(5);
        URL lastBestServer = null;

        if (lastBestServerString != null) {
            try {
                LogUtil.debug("V3D-BEST-SERVER", "Adding last best server : " + lastBestServerString);
                URL lastBestServerUrl = new URL(lastBestServerString);
                candidates.add(lastBestServerUrl);
                //Avoid duplication in server list between best server and shooting servers
                lastBestServer = new URL(lastBestServerUrl.getProtocol() + "://" + lastBestServerUrl.getHost());
            } catch (MalformedURLException ignore) {
                // malformed url is ignored
            }
        }

        // servers is modified here, so the removal and the shuffle persist across calls.
        servers.remove(lastBestServer);

        if (servers.size() > 0) {
            // With a last best server this adds 4 random others, for example 7 servers gives
            // 5-1=4; with 3 servers it adds 2.
            int chooseServersNb = Math.min(servers.size(), 5 - candidates.size());
            Collections.shuffle(servers);
            candidates.addAll(new ArrayList<>(servers.subList(0, chooseServersNb)));
        }
        return candidates;
    }
}
