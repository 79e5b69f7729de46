package com.v3d.equalcore.internal.scenario.step.shooter.socket;

import android.text.TextUtils;
import android.util.Pair;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.scenario.shooter.ShooterSocketGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Random;

/**
 * Upload socket worker
 */
final class ShooterSocketUploadTask extends ShooterSocketTask {

    /**
     * Constructor of the ShooterSocketUploadTask
     * @param taskId Id of the task
     * @param contentLength Length of the content
     * @param url Url of the server
     * @param group Associated group
     */
    ShooterSocketUploadTask(final int taskId, final long contentLength, final String url,
                            final ShooterSocketGroup group) {
        super(taskId, url, group, contentLength);
    }

    /**
     * Uploads report no server content length.
     */
    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public int readStatusCode(final Socket socket, final BufferedReader reader)
            throws ShooterSocketException {
        // Reads header lines until a blank line or end of stream and keeps the code from the last
        // line starting with HTTP.
        int e = -1;
        int headerConstant = 0;
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null || TextUtils.isEmpty(line)) {
                    break;
                }

                if (line.startsWith("HTTP")) {
                    e = Integer.parseInt(line.substring(9, 12));
                }

                headerConstant++;
            }
            // No header lines at all means the server never answered.
            if (headerConstant == 0) {
                throw new ShooterSocketException(ShooterSocketException.ExtendedCode.TRANSFER_FAILED_EXCEPTION,
                        new IOException("No server response"));
            }
            return e;
        } catch (IOException ex) {
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.TRANSFER_FAILED_EXCEPTION, ex);
        }
    }

    /**
     *  This method is responsible for writing random data to the outputStream
     * @param socket Socket
     * @param contentLength Length of the expected content
     * @param stream Stream to write the content to
     * @return the number of bytes that were send to the server
     * @throws ShooterSocketException
     */
    @Override
    public long transfer(final Socket socket, final long contentLength, OutputStream stream) throws ShooterSocketException {
        // Upload part
        int bufferSize = contentLength > Integer.MAX_VALUE
                ? 262144
                : Math.min((int) contentLength, 262144);
        byte[] writeTransferBuffer;
        Random rand = new Random();

        try {
            writeTransferBuffer = new byte[bufferSize];
            // Writes random bytes in buffer-sized chunks; the final chunk is cut to the bytes
            // remaining, so exactly contentLength bytes are sent.
            while (transferSize < contentLength) {
                rand.nextBytes(writeTransferBuffer);


                if (bufferSize > contentLength - transferSize) {
                    stream.write(writeTransferBuffer, 0, (int) (contentLength - transferSize));
                    transferSize += (contentLength - transferSize);
                } else {
                    stream.write(writeTransferBuffer, 0, bufferSize);
                    transferSize += bufferSize;
                }
            }
            // Trailing CRLFs are written after the body, on top of the declared Content-Length.
            stream.write("\r\n\r\n".getBytes("UTF-8"));
            stream.flush();
        } catch (IOException e) {
            // Transfer interrupted: report the bytes written so far
        }
        // An IOException ends the upload silently, and the bytes written so far are returned.
        return transferSize;
    }

    /**
     * Send the request to server
     *
     * @param socket Socket
     * @param url Shooter url Server
     * @param contentLength Length of the expected content
     * @return An pair containing the value of the content length and value of the http response
     * @throws ShooterSocketException
     */
    @Override
    public Pair<Long, Integer> sendRequest(Socket socket, URL url, long contentLength, OutputStream stream) throws ShooterSocketException {
        String name = "uploadedfile";
        String filename = "mysla.file";
        String urlStr;
        // Multipart-style part header with no boundary line; the body bytes follow it directly.
        String requestContent = "Content-Disposition: form-data; name=\"" + name + "\";" + "filename=\"" + filename + "\"" + "\r\n" + "\r\n" + "\r\n";
        String contentType = "Content-Type: application/octet-stream;";

        try {
            if (url.getQuery() != null) {
                urlStr = "POST " + url.getPath() + "?" + url.getQuery()
                        + " HTTP/1.1";
            } else {
                urlStr = "POST " + url.getPath() + " HTTP/1.1";
            }
            // Content-Length declares only the random payload, not the part headers written with
            // it.
            String specialHeaders = "Host: " + url.getHost() + ":" + DateFormatter.getPortOrDefault(url)
                    + "\r\n"
                    + "Content-Length: " + contentLength
                    + "\r\n"
                    + contentType + "\r\n";
            String initMessage = urlStr + "\r\n" + specialHeaders + requestContent;
            stream.write(initMessage.getBytes("UTF-8"));
            stream.flush();

            //if there is no exception, THEN, the task is considered TRANSFERING
            state = ShooterSocketTask.State.TRANSFERING;

            // No response is read here; the status comes later from readStatusCode.
            return new Pair<>(contentLength, -1);

        } catch (IOException e) {
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.TRANSFER_FAILED_EXCEPTION, e);
        }
    }
}
