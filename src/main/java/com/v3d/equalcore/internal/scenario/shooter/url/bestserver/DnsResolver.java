/*
 * Resolves the host name of each candidate URL to an address, pairing them in input order.
 * resolveHosts runs the lookups one by one and drops hosts that fail with UnknownHostException.
 * resolveHostsWithTimeout runs resolveHosts on a cached thread pool and waits for the whole batch
 * at most 5000 ms.
 */
package com.v3d.equalcore.internal.scenario.shooter.url.bestserver;

import androidx.core.util.Pair;

import k.e.b.a.log.LogUtil;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DnsResolver {
    private final HostLookup hostLookup;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public DnsResolver(HostLookup hostLookup) {
        this.hostLookup = hostLookup;
    }

    ArrayList<Pair<URL, InetAddress>> resolveHosts(final ArrayList<URL> servers) {
        LogUtil.debug("V3D-BEST-SERVER", "performDNSResolution on : %s servers");
        ArrayList<Pair<URL, InetAddress>> serverWithIP = new ArrayList<>();
        for (URL server : servers) {
            try {
                InetAddress address = InetAddress.getByName(server.getHost());
                serverWithIP.add(new Pair<>(server, address));
            } catch (UnknownHostException e) {
                LogUtil.warning("V3D-BEST-SERVER", e.getMessage());
            }
        }
        return serverWithIP;
    }

    /**
     * On timeout, interruption or an execution error the result is empty, even if some hosts had
     * already resolved; the submitted task is not cancelled and may keep running on the pool.
     */
    ArrayList<Pair<URL, InetAddress>> resolveHostsWithTimeout(final ArrayList<URL> servers) {
        ArrayList<Pair<URL, InetAddress>> serversAndIps = new ArrayList<>();
        Future<ArrayList<Pair<URL, InetAddress>>> future = executor.submit(new Callable<ArrayList<Pair<URL, InetAddress>>>() {
            @Override
            public ArrayList<Pair<URL, InetAddress>> call() throws Exception {
                return resolveHosts(servers);
            }
        });

        try {
            // The limit covers all lookups together, e.g. five servers taking 1.2 s each exceed it
            // and yield an empty list.
            serversAndIps = future.get(5000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LogUtil.warning("V3D-BEST-SERVER", e.getMessage());
        }
        return serversAndIps;
    }
}
