package com.v3d.equalcore.internal.scenario.bestserver.socket;

import com.v3d.equalcore.internal.scenario.bestserver.socket.callback.ProbeCallback;
import com.v3d.equalcore.internal.scenario.step.shooter.bestserver.sockets.exceptions.ServerSocketException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

/**
 * Socket task, sends an HTTP GET request for the url to the given address.
 * If response code 200 is received, then the setup is a success.
 * Otherwise an error is reported to the callback.
 *
 */
public class HttpProbeTask implements Runnable {

    /**
     * Shared log tag so probe and finder output can be filtered together.
     */
    private static final String TAG = "V3D-BEST-SERVER";

    /**
     * The callback to be used to notify the state of the HTTP probe task
     */
    private ProbeCallback callback = EMPTY_CALLBACK;

    /**
     * Callback is notified when something happened to the socket
     */
    private static final ProbeCallback EMPTY_CALLBACK =
            new ProbeCallback() {
                @Override
                public void onSetupDone(URL url, long timestamp) {
                    //do nothing
                }

                @Override
                public void onProbeError(URL url, ServerSocketException pServerSocketException) {
                    //do nothing
                }
            };

    /**
     * The socket that keeps the connection with the server.
     */
    private Socket socket;

    /**
     * The url to test
     */
    private final URL url;

    /**
     * IP Address of the target server
     */
    private final InetAddress address;

    /**
     * Instantiates a new probe socket task.
     *
     * @param address Address to be tested
     * @param url The url to request
     * @param callback Callback to be used to report the state of the task
     */
    HttpProbeTask(InetAddress address,URL url, ProbeCallback callback) {
        // The finder passes itself here; cancel later swaps this for the no-op callback so a late
        // result from a cancelled probe is dropped.
        this.callback = callback;
        this.url = url;
        this.address = address;
    }

    /**
     * Sends the GET request and reads the response headers.
     *
     * @param pSocket The connected socket
     *
     * @return The actual response code
     *
     */
    private Integer readResponseCode(Socket pSocket, URL pUrl, OutputStream outputStream) throws ServerSocketException {

        //we must verify if setup is really a request success
        int responseCode=-1;
        // Request line uses only path and query; an empty path is sent as "/".
        StringBuilder httpRequest;
        String path = pUrl.getPath().isEmpty() ? "/" : pUrl.getPath();

        //Check if we have query url or not
        if(pUrl.getQuery()!=null) {
            //We have a query URL
            httpRequest = new StringBuilder("GET ").append(path).append("?").
                    append(pUrl.getQuery()).append(" HTTP/1.1\r\nHost: ").append(pUrl.getHost()).append("\r\n\r\n");
        }else {
            //It's just a normal url
            httpRequest = new StringBuilder("GET ").append(path).append(" HTTP/1.1\r\nHost: ").append(pUrl.getHost()).append("\r\n\r\n");
        }
        StringBuilderUtils.logConcat("url:", httpRequest.toString(), TAG);

        try {
            // The request is written before any read; the socket timeout set in openSocket bounds
            // each blocking read at ten seconds.
            outputStream.write((httpRequest.toString()).getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            Map<String, String> headerMap = new HashMap<>();
            byte[] bytes = new byte[1];
            StringBuilder stringBuilderHeader =
                    new StringBuilder();
            boolean first = true;
            String byteString;
            ArrayList<String> headers = new ArrayList<>();
            // True right after a header line ended with CRLF, meaning the next non-CR byte starts
            // a fresh header buffer.
            boolean temp = false;

            while (true) {
                // Reads one byte at a time so reading stops exactly at the blank line ending the
                // headers and never consumes body bytes.
                int bytesRead = pSocket.getInputStream().read(bytes, 0, 1);
                if (bytesRead == -1) {
                    break;
                } else if (first) {
                    first = false;
                }

                byteString = new String(bytes, StandardCharsets.UTF_8);
                // A bare "\r" right after a header line is kept in the same buffer, so the final
                // blank line is detected as "\r\n\r\n" at its end.
                if (temp && !"\r".equals(byteString)) {
                    stringBuilderHeader =
                            new StringBuilder();
                }
                // Only the byte right after a completed header line may start a new one
                temp = false;

                if (bytesRead == 0) {
                    if (pSocket.getInputStream().read(bytes, 0, 1) < 0) {
                        break;
                    }

                    stringBuilderHeader.append(byteString);
                } else {
                    stringBuilderHeader.append(byteString);
                    // At most four characters in the buffer cannot end a header line with text
                    // before it, so keep reading.
                    if (stringBuilderHeader.length() <= 4) {
                        continue;
                    }

                    String substring = stringBuilderHeader.toString();
                    substring = substring.substring(substring.length() - 4);
                    if (!"\r\n\r\n".equals(substring)) {
                        // Not the end of headers; keep only the last two characters to test for a
                        // single CRLF line end.
                        substring = substring.substring(2);
                        if (!"\r\n".equals(substring)) {
                            continue;
                        }

                        // Each stored header still carries its trailing CRLF; the parsing below
                        // trims or ignores it.
                        headers.add(stringBuilderHeader.toString());
                        temp = true;
                    } else {
                        break;
                    }
                }
            }

            int index = 0;
            for (String header : headers) {
                int i;
                // Status line looks like "HTTP/1.1 200 OK": characters 9 to 11 are the code, so
                // fewer than 12 characters cannot hold one.
                if (header.startsWith("HTTP")) {
                    if (header.length() < 12) {
                        throw new IOException(
                                "Unable to parse status line: " + header);
                    }
                    responseCode = Integer.parseInt(
                            header.substring(9, 12));
                }

                // The first stored line is taken as the status line and is not parsed as a
                // name/value header.
                if (index != 0) {
                    i = header.indexOf(":");
                    if (i < 0) {
                        throw new IOException(
                                "Unable to parse header: " + header);
                    }
                    String name = header.substring(0, i);
                    // Names are lowercased so the content-length lookup matches whatever case the
                    // server used; a repeated header keeps its last value.
                    headerMap.put(
                            name.trim().toLowerCase(
                                    Locale.getDefault()),
                            header.substring(i + 1).trim());
                }

                index += 1;
            }

            // Both branches return the same code, so the content-length check does not change the
            // result.
            if (headerMap.get("content-length") != null) {

                return responseCode;
            }

        } catch (IOException | NumberFormatException pE) {
            // Malformed headers and non-numeric codes both become error code 1, the same code used
            // for a failed HTTP response.
            throw new ServerSocketException(1,pE.getMessage(), null);
        }

        // Stays -1 when no status line arrived, for example when the server closed at once;
        // notifyResult then reports a failure.
        return responseCode;
    }

    private Socket openSocket(URL pUrl) throws ServerSocketException {
        LogUtil.verbose(TAG, "performConnection() : " + pUrl);
        String protocol = pUrl.getProtocol();
        int port = pUrl.getPort();
        try {
            Socket socket;

            // Only "https" gets TLS; any other protocol is spoken as plain HTTP.
            if(protocol.equalsIgnoreCase("https")) {
                socket = SSLSocketFactory.getDefault().createSocket();
                if(port==-1) {
                    port = 443;
                }
            }else{
                socket = new Socket();
                if(port==-1) {
                    port = 80;
                }
            }

            LogUtil.verbose(TAG, "Start Socket with: " + protocol + "://" + address.getHostAddress() + ":" + port);
            // Connects to the resolved address given to the task rather than the URL host, so
            // several addresses for one host can be probed; the Host header still names the URL
            // host.
            socket.connect(new InetSocketAddress(address, port), 10000);
            // Ten second read timeout so a stalled server fails this probe instead of blocking its
            // thread forever.
            socket.setSoTimeout(10000);
            return socket;
        }catch (IOException pE){
            // Code 3 marks a connection failure, which the finder reports only when no probe got
            // an HTTP answer.
            throw new ServerSocketException(3,pE.getMessage(),null);
        }
    }

    /**
     * Release all resources:
     * - sockets
     */
    public void cancel() {

        // Unlink callback
        this.callback = EMPTY_CALLBACK;

        // Close socket
        try {
            // Null when cancel runs before run has opened the socket; that probe then keeps going
            // but reports to the no-op callback.
            if(socket!=null) {
                socket.close();
            }
        } catch (IOException pEx) {
            LogUtil.warning(TAG, "Exception throw when close the socket " + pEx);
        }

    }

    @Override
    public void run() {

        try {
            socket = openSocket(url);
            OutputStream outputStream = socket.getOutputStream();
            // Taken after the connection is open and just before the request is sent, so
            // connection time is not part of it.
            long l = System.currentTimeMillis();
            // Perform connection
            int requestResult=readResponseCode(socket,url,outputStream);

            // Notify result
            notifyResult(requestResult, l);

        } catch (ServerSocketException pSetupSocketException) {
            // notify and forward socket exception
            callback.onProbeError(url,pSetupSocketException);
        }catch (IOException pE){
            // Catches all IO exceptions
            // notify error
            callback.onProbeError(url,new ServerSocketException(1,pE.getMessage(),null));
        }
    }

    /**
     * Filter response Code to notify EQ
     *
     * @param responseCode The actual response code
     */
     void notifyResult(int responseCode,long pTimestamp) {
        // Filter response Code to notity EQ
        switch (responseCode) {
            // Only an exact 200 counts as success; redirects and other 2xx codes are failures.
            case 200:
                // Report success
                callback.onSetupDone(url,pTimestamp);
                break;
            // 503 gets its own code 2 so the finder can report a busy server first.
            case 503:
                // Report error
                callback.onProbeError(url,new ServerSocketException(2, "Server is busy", null,responseCode));
                break;
            default:
                // Report error
                callback.onProbeError(url,new ServerSocketException(1, "Http setup failed", null,responseCode));
                break;
        }

    }

}
