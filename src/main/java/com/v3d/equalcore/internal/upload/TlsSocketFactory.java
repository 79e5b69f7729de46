/*
 * Wraps another SSLSocketFactory so the sockets it creates allow only TLS 1.2; BaseWebService
 * installs it on devices below API 22. Every createSocket overload passes its arguments straight
 * to the delegate and then runs the result through enableTls12, while the cipher-suite queries go
 * to the delegate unchanged.
 */
package com.v3d.equalcore.internal.upload;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory that delegates socket creation and enables only TLS 1.2
 * on the created SSL sockets.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * The single protocol name given to setEnabledProtocols on each SSL socket.
     */
    private static final String[] TLS_PROTOCOLS = new String[]{"TLSv1.2"};
    final SSLSocketFactory delegate;

    public TlsSocketFactory(final SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    private Socket enableTls12(final Socket _socket) {
        // A socket that is not an SSLSocket is returned untouched, with no protocol restriction.
        final SSLSocket socket = (_socket instanceof SSLSocket) ? (SSLSocket) _socket : null;

        if (socket != null) {
            // Setting the list replaces the socket's enabled protocols, so older versions such as
            // TLS 1.0 are turned off on this socket even if the platform enables them by default.
            socket.setEnabledProtocols(TLS_PROTOCOLS);
            return socket;
        }

        return _socket;
    }

    @Override
    public Socket createSocket(final Socket s, final String host, final int port, final boolean autoClose) throws IOException {
        // Layers SSL over an existing socket, e.g. one already connected through a proxy, and
        // applies the same restriction.
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
