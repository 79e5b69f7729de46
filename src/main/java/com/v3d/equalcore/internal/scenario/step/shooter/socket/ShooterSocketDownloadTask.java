package com.v3d.equalcore.internal.scenario.step.shooter.socket;

import android.util.Pair;

import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;
import com.v3d.equalcore.internal.scenario.shooter.ShooterSocketGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Download socket worker
 */
class ShooterSocketDownloadTask extends ShooterSocketTask {

    /**
     * Content length passed at construction; sendRequest falls back to it when the response
     * carries no Content-Length header.
     */
    private long expectedLength = 0;

    /**
     * Constructor of the ShooterSocketDownloadTask
     * @param taskId Id of the task
     * @param contentLength Expected length of the content
     * @param url Url of the server
     * @param group Associated group
     */
    ShooterSocketDownloadTask(final int taskId, final long contentLength, final String url,
                              final ShooterSocketGroup group) {
        super(taskId, url, group, contentLength);
        this.expectedLength = contentLength;
    }

    /**
     * Downloads take the status code from the response headers parsed in sendRequest, so this
     * always returns -1.
     */
    @Override
    public int readStatusCode(Socket socket, BufferedReader reader) throws ShooterSocketException {
        //unused information
        return -1;
    }

    /**
     * Reports the bytes read by the last transfer call, not the expected length.
     */
    @Override
    public long getContentLength() {
        return transferSize;
    }

    /**
     * This method is responsible for reading the data from the socket
     *
     * @param socket        Socket to read from
     * @param contentLength Length of the expected content
     * @param stream        Output stream (not used for downloads)
     * @return the number of bytes that were read from the server
     * @throws ShooterSocketException if reading from the socket fails
     */
    @Override
    public long transfer(final Socket socket, final long contentLength, OutputStream stream)
            throws ShooterSocketException {
        //Reset the transferred byte count
        transferSize = 0;
        // 256 KiB read buffer, shrunk to the expected length when that is smaller, e.g. a 1000
        // byte download allocates 1000 bytes.
        int bufferSize = 262144;
        byte[] transferBuffer;

        InputStream is;
        try {
            // A length beyond int range cannot be narrowed, so the full 256 KiB buffer is kept.
            if (contentLength <= Integer.MAX_VALUE) {
                bufferSize = Math.min((int) contentLength, 262144);
            }
            transferBuffer = new byte[bufferSize];
            is = socket.getInputStream();

            ShooterSocketTask.State currentState;
            do {
                // A closed socket counts as an empty read; the loop then waits for a final state
                int bytesRead = 0;
                // A closed socket counts as a zero-byte read, so the loop keeps polling until
                // another thread sets a final state.
                if (!socket.isClosed()) {
                    bytesRead = is.read(transferBuffer, 0, bufferSize);
                }
                if (bytesRead >= 0) {
                    transferSize += bytesRead;
                    // Caps the next read at the remaining bytes so the loop never reads past the
                    // expected content; with 300000 expected and 262144 read, the next read asks
                    // for 37856.
                    bufferSize = (int) Math.min(bufferSize, contentLength - transferSize);
                    if (transferSize >= contentLength) {
                        break;
                    }
                }
                LogUtil.verbose("V3D-EQ-SCENARIO", "performTransfer (Buffer size= " + bufferSize + ")");
                // End of stream ends the transfer early, and the partial count is returned.
                if (bytesRead == -1) {
                    break;
                }
                // The state is sampled once per iteration so an abort, finish or failure set
                // elsewhere stops the loop.
                currentState = state;
            } while (currentState != ShooterSocketTask.State.ABORTED && currentState != ShooterSocketTask.State.FINISHED
                    && currentState != ShooterSocketTask.State.FAILED);
            return transferSize;
        } catch (IOException e) {
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.TRANSFER_FAILED_EXCEPTION, e);
        }
    }

    /**
     * Method to send the request
     *
     * @param socket        Socket to read from
     * @param contentLength Length of the expected content
     * @param url           Shooter server url
     * @return An pair containing the value of the content length and value of the http response code
     * @throws ShooterSocketException
     */
    @Override
    public Pair<Long, Integer> sendRequest(final Socket socket, final URL url, final long contentLength, OutputStream stream) throws ShooterSocketException {
        // Minimal HTTP/1.1 GET with only a Host header; the query string is kept because the
        // factory appends a random parameter to it.
        String urlStr;
        if (url.getQuery() != null) {
            urlStr = "GET " + url.getPath() + "?" + url.getQuery()
                    + " HTTP/1.1\r\n" + "Host: " + url.getHost() + "\r\n\r\n";
        } else {
            urlStr = "GET " + url.getPath() + " HTTP/1.1\r\n"
                    + "Host: " + url.getHost() + "\r\n\r\n";
        }

        StringBuilderUtils.logMessage("url:", urlStr, "V3D-EQ-SCENARIO");

        try {
            stream.write(urlStr.getBytes());
            stream.flush();

            HashMap<String, String> mapHeaders = new HashMap<>();

            boolean isFirstByte = true;
            byte[] singleByte = new byte[1];
            StringBuilder builderHeader = new StringBuilder();
            ArrayList<String> listHeader = new ArrayList<>();
            boolean isAfterHeader = false;
            String httpMessage;
            int httpResponseCode = -1;


            int nbrByteRead;
            // Headers are read one byte at a time so no body bytes are consumed before transfer
            // reads them from the same stream.
            while ((nbrByteRead = socket.getInputStream().read(singleByte, 0, 1)) != -1) {
                //In case of timeout we can stop the operation for a best performance and avoid IO exception
                if (state == State.ABORTED || state == State.FINISHED
                        || state == State.FAILED) {
                    break;
                }
                if (isFirstByte) {
                    // The first byte received marks the task as transferring.
                    state = ShooterSocketTask.State.TRANSFERING;
                    isFirstByte = false;
                }

                String current = new String(singleByte);

                // After a header line ends, the next non-CR byte starts a fresh line buffer.
                if (isAfterHeader && !"\r".equals(current)) {
                    builderHeader = new StringBuilder();
                }
                isAfterHeader = false;

                if (nbrByteRead == 0) {
                    if (socket.getInputStream().read(singleByte, 0, 1) < 0) {
                        break;
                    } else {
                        builderHeader.append(current);
                        continue;
                    }
                }
                builderHeader.append(current);
                // At least five characters are needed before the last four can be compared to the
                // header terminator.
                if (builderHeader.length() <= 4) {
                    continue;
                }

                String head = builderHeader.toString();

                // A blank line ends the headers; the line holding it is not added to the list.
                if ("\r\n\r\n".equals(head.substring(head.length() - 4))) {
                    break;
                } else if ("\r\n".equals(head.substring(head.length() - 4).substring(2))) {
                    listHeader.add(builderHeader.toString());
                    isAfterHeader = true;
                }

            }
            int idxRow = 0;
            boolean isOk = false;

            // Only lines that end in CRLF were collected, and the status line must come first.
            for (String head : listHeader) {
                idxRow++;

                if (head.startsWith("HTTP")) {
                    // Status code sits at offsets 9-11 of "HTTP/1.1 200 OK"; a shorter line throws
                    // and is reported as a setup failure.
                    httpResponseCode = Integer.parseInt(head.substring(9, 12));
                    httpMessage = head.substring(12).trim();
                } else {
                    httpMessage = "";
                }

                // The server must send a header containing mScoreURL, or the response is rejected
                // below.
                if (head.contains("mScoreURL")) {
                    isOk = true;
                }

                if (idxRow == 1) {
                    // A first line without "200" anywhere fails the setup, carrying the parsed
                    // code and message.
                    if (!head.contains("200")) {
                        throw new ShooterSocketException(httpResponseCode, httpMessage, ShooterSocketException.ExtendedCode.HTTP_SETUP_EXCEPTION, null);
                    }
                } else {
                    String line = head;
                    int index = line.indexOf(":");
                    if (index < 0) {
                        throw new IOException("Unable to parse header: " + head);
                    }
                    // Header names are lower-cased so the content-length lookup is
                    // case-insensitive; a repeated header keeps its last value.
                    String key = line.substring(0, index).trim().toLowerCase(Locale.getDefault());
                    String value = line.substring(index + 1).trim();
                    mapHeaders.put(key, value);
                }
            }

            if (!isOk) {
                throw new ShooterSocketException(ShooterSocketException.ExtendedCode.MSCORE_HEADER_NOT_FOUND, null);
            }

            long valueLong;

            // A non-numeric Content-Length raises NumberFormatException, reported as a setup
            // failure.
            if (mapHeaders.get("content-length") != null) {
                valueLong = Long.parseLong(mapHeaders.get("content-length"));
            } else {
                valueLong = expectedLength;
            }
            return new Pair<>(valueLong, httpResponseCode);
        } catch (IOException | NumberFormatException e) {
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.HTTP_SETUP_EXCEPTION, e);
        }
    }
}
