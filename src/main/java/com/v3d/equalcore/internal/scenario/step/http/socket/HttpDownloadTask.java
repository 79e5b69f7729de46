/*
 * Runs the download side of a socket HTTP measurement. sendRequest writes a bare GET and reads the
 * response header one byte at a time. It checks for a 200 status and returns the body length to
 * expect, which comes from Content-Length or from the configured size. transferData then reads and
 * counts up to that many body bytes, sizing its reads from the inherited bearer field that
 * resolveBearer sets. Timing and progress land in the shared base-class fields: httpReadyTime,
 * state, transferredBytes and transferEndTime.
 */
package com.v3d.equalcore.internal.scenario.step.http.socket;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import support.outline.core.util.StringBuilderUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpDownloadTask extends EQSocketHttpTask
{
    /**
     * Size from the step configuration; sendRequest multiplies it by 1000 to get the expected body
     * length when the response has no Content-Length header.
     */
    private long configSize = 0L;

    public HttpDownloadTask(int taskId, HttpStepDetailConfig config, boolean progressiveTest, final String taskName, HttpKpiListener listener, long contextStartTime, KpiProviderService kpiProvider)
    {
        super(taskId,  taskName, listener, config, contextStartTime, kpiProvider);

        configSize = config.getSize();
    }

    @Override
    public int resolveBearer(EQNetworkDetailedGeneration currentState)
    {
        // The read size is 256 KiB for every network generation; it is stored in bearer because
        // transferData sizes its buffer from that field.
        bearer = 256 * 1024;

        return bearer;
    }

    @Override
    public long transferData(Socket connection, long size, OutputStream out) throws EQSocketHttpException
    {
        try
        {
            transferredBytes = 0;
            // Buffer and bearer both shrink to the body size when the body is smaller than one
            // bearer, e.g. a 100 000-byte body gets a 100 000-byte buffer instead of 262 144.
            byte[] response = new byte[bearer = (int) Math.min(size, bearer)];
            int readed;

            InputStream in = connection.getInputStream();

            do
            {
                readed = 0;
                // A closed socket leaves readed at 0, which ends the loop and returns the count so
                // far instead of throwing.
                if (!connection.isClosed())
                {
                    readed = in.read(response, 0, bearer);
                }
                if (readed > 0)
                {
                    transferredBytes += readed;
                    // Caps the next read at the bytes still expected: for size 614 400 and bearer
                    // 262 144, after two full reads (524 288 bytes) the next read asks for at most
                    // 90 112.
                    bearer = (int) Math.min(bearer, size - transferredBytes);

                    if (transferredBytes >= size)
                    {
                        break;
                    }
                }
            }
            while (readed > 0);

            transferEndTime = System.currentTimeMillis();
            return transferredBytes;
        }
        catch (IOException e)
        {
            // Read errors after the task is completed or asked to stop end the transfer and return
            // the partial byte count; otherwise they become TRANSFER_FAILED.
            if (!completed && !stopRequested)
            {
                throw new EQSocketHttpException(EQSocketHttpException.ExtendedCode.TRANSFER_FAILED, e);
            }

            transferEndTime = System.currentTimeMillis();
            return transferredBytes;
        }
    }

    /**
     * Nothing is read here because sendRequest has already consumed the whole response header
     * before the body transfer.
     */
    @Override
    public void readResponse(Socket socket, BufferedReader reader) throws EQSocketHttpException
    {

    }

    @Override
    public long sendRequest(Socket connection, URL url, long contentLenght, OutputStream out) throws EQSocketHttpException
    {
        String request;
        if (url.getQuery() != null)
        {
            // The request has only the request line and a Host header, followed by the blank line
            // that closes the header block.
            request = "GET " + url.getPath() + "?" + url.getQuery() + " HTTP/1.1\r\n" + "Host: " + url.getHost() + "\r\n\r\n";
        }
        else
        {
            request = "GET " + url.getPath() + " HTTP/1.1\r\n" + "Host: " + url.getHost() + "\r\n\r\n";
        }

        StringBuilderUtils.logConcat("url:", request, "V3D-EQ-SCENARIO");
        try
        {
            out.write(request.getBytes());
            out.flush();
            Map<String, String> headers = new HashMap<>();
            byte[] singleByte = new byte[1];
            StringBuilder headerBuilder = new StringBuilder();
            String currentHeader, lastCurrentHeader;
            List<String> response = new ArrayList<>();
            int readed;
            boolean begin = true, newHeader = false;

            // Reading single bytes keeps body bytes on the stream for transferData instead of
            // pulling them into a buffer here.
            do
            {
                readed = connection.getInputStream().read(singleByte, 0, 1);

                if (readed != -1)
                {
                    // The first byte received marks when the server answered: httpReadyTime is
                    // taken, state moves to TRANSFERING and the listener gets onTransferStarted
                    // once.
                    if (begin)
                    {
                        // Mark new HTTP part
                        httpReadyTime = System.currentTimeMillis();
                        state = State.TRANSFERING;

                        if (listener != null)
                        {
                            listener.onTransferStarted(taskId);
                        }
                        begin = false;
                    }

                    currentHeader = new String(singleByte);
                    // After a completed line the builder restarts for the next header, except when
                    // the byte is \r, so a blank line is appended to the previous line: "...\r\n"
                    // + "\r" + "\n" ends in \r\n\r\n and stops the loop.
                    if (newHeader && !"\r".equals(currentHeader))
                    {
                        headerBuilder = new StringBuilder();
                    }
                    // A new header only starts right after a completed line
                    newHeader = false;

                    if (readed == 0)
                    {
                        readed = connection.getInputStream().read(singleByte, 0, 1);
                        if (readed < 0)
                        {
                            break;
                        }

                        headerBuilder.append(currentHeader);

                        continue;
                    }

                    headerBuilder.append(currentHeader);

                    if (headerBuilder.length() > 4)
                    {
                        lastCurrentHeader = headerBuilder.toString();
                        lastCurrentHeader = lastCurrentHeader.substring(lastCurrentHeader.length() - 4);
                        if ("\r\n\r\n".equals(lastCurrentHeader))
                        {
                            break;
                        }
                        // A line ending in \r\n is stored whole with its terminator; values are
                        // trimmed later, and the status line only has to contain 200.
                        if ("\r\n".equals(lastCurrentHeader.substring(2)))
                        {
                            response.add(headerBuilder.toString());

                            newHeader = true;
                        }
                    }
                }
                else
                {
                    // End of stream before the blank line is reported as HTTP_FAILED through the
                    // catch below.
                    throw new IOException("Connection closed before the end of the HTTP headers");
                }
            }
            while (true);

            String statusLine = null;
            String value;
            for (String line : response)
            {
                // The first stored line is the status line, and any status without "200" in it
                // aborts the request.
                if (statusLine == null)
                {
                    statusLine = line;
                    if (!statusLine.contains("200"))
                    {
                        throw new IOException("Error HTTP : " + line);
                    }
                }
                else
                {
                    int pos = line.indexOf(":");
                    if (pos < 0)
                    {
                        throw new IOException("Unable to parse header: " + line);
                    }
                    // Header names are lowercased so the Content-Length lookup matches any
                    // capitalisation.
                    value = line.substring(0, pos).trim().toLowerCase(Locale.getDefault());
                    headers.put(value, line.substring(pos + 1).trim());
                }
            }

            value = headers.get("content-length");
            if (value != null)
            {
                contentLenght = Long.parseLong(value);
            }
            else
            {
                // Without Content-Length the expected size is configSize × 1000, e.g. 500 gives
                // 500 000; the contentLenght argument is replaced in both branches.
                contentLenght = configSize * 1000;
            }
        }
        catch (IOException | NumberFormatException e)
        {
            // A Content-Length that does not parse as a number also ends up here as HTTP_FAILED.
            throw new EQSocketHttpException(EQSocketHttpException.ExtendedCode.HTTP_FAILED, e);
        }

        return contentLenght;
    }
}
