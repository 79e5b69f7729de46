/*
 * Resolves a URL's host to an InetAddress as a Callable, whose result or failure a caller reads
 * through a Future.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.Callable;

class DnsResolveTask implements Callable {

    final URL url;


    DnsResolveTask(URL url) {
        this.url = url;
    }

    @Override
    public Object call() throws Exception {
        try {
            return InetAddress.getByName(url.getHost());
        } catch (IOException | SecurityException e) {
            // I/O and security failures both map to the DNS resolution exception code, keeping the
            // original error as cause.
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.RESOLVE_DNS_EXCEPTION, e);
        }
    }
}
