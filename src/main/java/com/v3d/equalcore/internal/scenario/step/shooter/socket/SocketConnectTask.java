/*
 * Opens a plain or TLS socket to an already resolved address, picking socket type and default port
 * from the URL scheme, and returns it connected with its read timeout set.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLSocketFactory;

import k.e.b.a.log.LogUtil;

class SocketConnectTask implements Callable {
    final URL url;
    final InetAddress address;
    final long timeout;


    SocketConnectTask(URL url, InetAddress address, final long timeout) {
        this.url = url;
        this.address = address;
        this.timeout = timeout;
    }

    @Override
    public Object call() throws Exception {

        Socket socket = null;
        try {
            int port = url.getPort();
            final String protocol = url.getProtocol();

            if (protocol.equalsIgnoreCase("https")) {
                socket = SSLSocketFactory.getDefault().createSocket();
                // getPort gives -1 without an explicit port, so https falls back to 443 and other
                // schemes to 80.
                if (port == -1) {
                    port = 443;
                }
            } else {
                socket = new Socket();
                if (port == -1) {
                    port = 80;
                }
            }

            LogUtil.verbose("ACME-EQ-SCENARIO", "Start Socket with: " + protocol + "://" + address.getHostAddress() + ":" + port);

            // The connect call itself is unbounded here; timeout only becomes the read timeout,
            // narrowed to int.
            socket.connect(new InetSocketAddress(address, port));
            socket.setSoTimeout((int) timeout);

            return socket;
        } catch (IOException ex) {
            // Close any socket created before the failure, ignoring close errors, then report it
            // as an open socket exception.
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) { /* Don't fail */ }
            }

            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.OPEN_SOCKET_EXCEPTION, ex);
        }

    }
}
