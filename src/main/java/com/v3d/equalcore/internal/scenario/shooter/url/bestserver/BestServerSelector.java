/*
 * Picks the server a test runs against and reports it to a StringSetupListener.
 * startServerSelection takes candidates from ServerCandidates and, with exactly one, reports it at
 * once; otherwise it resolves host names through DnsResolver, builds a check URL per resolved
 * server with ShooterUrlBuilder, and hands the URL and address pairs to BestServerFinder with this
 * object as callback. Its onSetupDone and onSetupFailed results are forwarded to the listener
 * stored by the latest startServerSelection call. A success is also saved in ServerPreferences,
 * which ServerCandidates reads to put that server first next time.
 */
package com.v3d.equalcore.internal.scenario.shooter.url.bestserver;

import android.net.Uri;
import android.os.Looper;

import androidx.core.util.Pair;

import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.shooter.ShooterUrlBuilder;
import com.v3d.equalcore.internal.scenario.bestserver.listener.StringSetupListener;
import com.v3d.equalcore.internal.scenario.bestserver.listener.UrlSetupListener;
import com.v3d.equalcore.internal.scenario.bestserver.socket.BestServerFinder;
import k.e.b.a.log.LogUtil;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class BestServerSelector implements UrlSetupListener {
    /**
     * Default listener that ignores both callbacks, so a callback arriving before any selection
     * has started does nothing instead of hitting a null field.
     */
    private static final StringSetupListener noOpListener = new StringSetupListener() {
        @Override
        public void onSetupDone(String setupBestServer, long timeMs) {}

        @Override
        public void onSetupFailed(int type, String error) {}
    };
    private final ScoringParameters config;
    private final ServerPreferences preferences;
    private final ServerCandidates candidates;
    private final DnsResolver dnsResolver;
    private final BestServerFinder pinger;
    /**
     * Replaced on each startServerSelection call, so only the most recent caller receives the
     * finder's results.
     */
    private StringSetupListener listener = noOpListener;
    private final Looper looper;

    public BestServerSelector(
            ServerPreferences preferences,
            ServerCandidates candidates,
            DnsResolver dnsResolver,
		    BestServerFinder pinger,
		    ScoringParameters config,
            Looper looper) {
        this.preferences = preferences;
        this.candidates = candidates;
        this.dnsResolver = dnsResolver;
        this.pinger = pinger;
        this.config = config;
        this.looper = looper;
    }

    /**
     * Success callback of the HTTP setup.
     * @param url url to associate this callback with
     */
    @Override
    public void onSetupDone(URL url, long time) {
        LogUtil.verbose("V3D-BEST-SERVER", "onSocketSetupSuccess()");
        Uri successfulUri = buildUri(url);

        preferences.saveBestServer(successfulUri.toString());
        try {
            listener.onSetupDone(new URL(successfulUri.getScheme(), successfulUri.getHost(), "").toExternalForm(), time);
        } catch (MalformedURLException e) {
            listener.onSetupDone(url.toExternalForm(), time);
        }
    }

    /**
     * Failure callback of the HTTP setup, called when all sockets failed.
     */
    @Override
    public void onSetupFailed(int type, String error) {
        LogUtil.warning("V3D-BEST-SERVER", "All socket failed to perform HTTP Setup");
        listener.onSetupFailed(type, error);
    }

    /**
     * The port always comes from the scoring configuration, replacing any port in the given URL,
     * and the result has no path or query.
     */
    Uri buildUri(URL url) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder
                .scheme(url.getProtocol())
                .encodedAuthority(url.getHost() + ":" + config.getPort());
        return uriBuilder.build();
    }

    /**
     * Method to check the complete server list and launch a best server selection
     * @param listener will return the best server and test duration or and error
     * @param probeConfig configuration for best server probe
     */
    public void startServerSelection(final StringSetupListener listener, ProbeConfig probeConfig) {
        LogUtil.verbose("V3D-BEST-SERVER", "startServerSelection()");
        this.listener = listener;
        ArrayList<URL> servers = candidates.pickServers();
        // A single candidate skips DNS and probing; -1 as duration marks that nothing was
        // measured.
        if (servers.size() == 1) {
            final Uri successfulUri = buildUri(servers.get(0));
            try {
                listener.onSetupDone(new URL(successfulUri.getScheme(), successfulUri.getHost(), "").toExternalForm(), -1);
            } catch (MalformedURLException e) {
                listener.onSetupDone(servers.get(0).toExternalForm(), -1);
            }
        } else {
            // Waits at most the resolver's timeout; only hosts that resolved in time are probed.
            ArrayList<Pair<URL, InetAddress>> serversAndIps = dnsResolver.resolveHostsWithTimeout(servers);
            if (serversAndIps.size() > 0) {
                ArrayList<Pair<URL, InetAddress>> pairUrls = new ArrayList<>();
                // One builder per selection, so every check URL of this run shares the same
                // session and temporary ids.
                ShooterUrlBuilder shooterUrlBuilder = new ShooterUrlBuilder(probeConfig.getUserId(), probeConfig.getGroup(), config, probeConfig.getNetworkType(), probeConfig.getCellId(), probeConfig.getCellLabel());
                for (Pair<URL, InetAddress> serverAndIp : serversAndIps) {
                    try {
                        Uri checkUri = shooterUrlBuilder.buildCheckUrl(serverAndIp.first);
                        // buildCheckUrl returns null when the URI cannot be built; such servers
                        // are left out of the probe list.
                        if (checkUri != null) {
                            pairUrls.add(new Pair<>(new URL(checkUri.toString()), serverAndIp.second));
                        }
                    } catch (MalformedURLException e) {
                        LogUtil.warning("V3D-BEST-SERVER", e.getMessage());
                    }
                }
                // Starts probing with the pairs collected above, reporting back through
                // onSetupDone or onSetupFailed on the given looper.
                pinger.start(pairUrls, looper, this);
            } else {
                // Fail only if we cannot resolve IP of all servers
                listener.onSetupFailed(4, "DNS resolution failed");
            }
        }
    }
}
