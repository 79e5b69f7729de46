/*
 * Runs the upload side of a socket HTTP measurement. sendRequest writes a POST header that
 * declares the body length, then marks the transfer as started. transferData writes that many
 * random bytes in bearer-sized chunks, followed by a trailing blank line. readResponse then parses
 * the status and headers, records timing, and copies the values of two server headers into the KPI
 * terminaison code. The shared base-class fields bearer, completed, transferredBytes and the
 * timing fields link these steps.
 */
package com.v3d.equalcore.internal.scenario.step.http.socket;

import android.text.TextUtils;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class HttpUploadTask extends EQSocketHttpTask
{
    public HttpUploadTask(int taskId, HttpStepDetailConfig config, boolean progressiveTest, final String taskName, HttpKpiListener listener, long contextStartTime, KpiProviderService kpiProvider)
    {
        super(taskId, taskName, listener, config, contextStartTime, kpiProvider);
    }

    /**
     * Returns the chunk size for the given generation without storing it in bearer; transferData
     * reads the bearer field itself.
     */
    @Override
    public int resolveBearer(EQNetworkDetailedGeneration currentState)
    {
        // Generations with ordinal 1 and 2 use the small buffer
        switch (currentState.ordinal())
        {
            case 1:
            case 2:
                return 8 * 1024;
            default:
                return 256 * 1024;
        }
    }

    @Override
    public long transferData(Socket connection, long size, OutputStream out) throws EQSocketHttpException
    {
        // With completed cleared, a write error in this call is thrown as TRANSFER_FAILED unless
        // completed is set again before the error.
        completed = false;

        Random random = new Random();
        // The chunk buffer is never larger than the body, e.g. a 4 000-byte body gets a 4 000-byte
        // buffer.
        bearer = (int) Math.min(size, bearer);
        byte[] response = new byte[bearer];

        try
        {
            transferredBytes= 0;
            String chunkTail = "\r\n\r\n";

            while (transferredBytes < size)
            {
                // Create randomly the data to send.
                random.nextBytes(response);

                // The last chunk is cut to the remaining bytes: size 20 000 with bearer 8 192
                // writes 8 192, 8 192, then 3 616.
                if (bearer > size - transferredBytes)
                {
                    out.write(response, 0, (int) (size - transferredBytes));
                    transferredBytes += size - transferredBytes;
                }
                else
                {
                    out.write(response, 0, bearer);
                    transferredBytes += bearer;
                }
            }

            // The trailing \r\n\r\n is sent after the body and is not counted in the returned
            // total.
            out.write(chunkTail.getBytes("UTF-8"));
            out.flush();

            return transferredBytes;
        }
        catch (IOException e)
        {
            // The end time is recorded before deciding; once completed is set, a write error just
            // returns the bytes sent so far.
            transferEndTime = System.currentTimeMillis();
            if (!completed)
            {
                throw new EQSocketHttpException(EQSocketHttpException.ExtendedCode.TRANSFER_FAILED, e);
            }

            return transferredBytes;
        }
    }

    @Override
    public void readResponse(Socket socket, BufferedReader reader) throws EQSocketHttpException
    {
        try
        {
            String line;
            String value;
            Map<String, String> headers = new HashMap<>();
            int lineCount = 0;

            // TextUtils.isEmpty stops the loop both at end of stream (null) and at the blank line
            // that ends the header block.
            while (!TextUtils.isEmpty(line = reader.readLine()))
            {

                if (lineCount == 0)
                {
                    // The first response line marks the end of the upload transfer, and its status
                    // text must contain 200.
                    transferEndTime = System.currentTimeMillis();
                    if (!line.contains("200"))
                    {
                        throw new IOException("Error HTTP : " + line);
                    }
                }
                else
                {
                    int i = line.indexOf(":");

                    if (i < 0)
                    {
                        throw new IOException("Unable to parse header: " + line);
                    }

                    // Names keep their original case here, so the marker checks below are
                    // case-sensitive.
                    value = line.substring(0, i).trim();

                    headers.put(value, line.substring(i + 1).trim());
                }

                lineCount++;
            }

            // This exception is not an IOException, so the catch below does not swallow it even
            // when completed is set.
            if (lineCount == 0)
            {
                throw new EQSocketHttpException(EQSocketHttpException.ExtendedCode.TRANSFER_FAILED, new IOException("No server response"));
            }

            responseStartTime = System.currentTimeMillis();

            String terminaisonCodeStr = null;
            // Values of headers whose names contain either marker are joined with " | " in HashMap
            // iteration order, e.g. a lone volume header of 1200 gives "ApplicationVolume : 1200".
            for (String name : headers.keySet())
            {
                if (name.contains("EQualOneVolume"))
                {
                    if (terminaisonCodeStr == null)
                    {
                        terminaisonCodeStr = "ApplicationVolume : " + headers.get(name);
                    }
                    else
                    {
                        terminaisonCodeStr += " | ApplicationVolume : " + headers.get(name);
                    }
                }
                else if (name.contains("EQualOneDelay"))
                {
                    if (terminaisonCodeStr == null)
                    {
                        terminaisonCodeStr = "Delay : " + headers.get(name);
                    }
                    else
                    {
                        terminaisonCodeStr += " | Delay: " + headers.get(name);
                    }
                }
            }

            if (terminaisonCodeStr != null)
            {
                kpi.setTerminaisonCode(terminaisonCodeStr);
            }
        }
        catch (IOException e)
        {
            if (!completed)
            {
                throw new EQSocketHttpException(EQSocketHttpException.ExtendedCode.TRANSFER_FAILED, e);
            }
        }
    }

    @Override
    public long sendRequest(Socket connection, URL url, long contentLenght, OutputStream out) throws EQSocketHttpException
    {
        String postData = "Content-Disposition: form-data; name=\"uploadedfile\";filename=\"mysla.file\"" + "\r\n\r\n" + "\r\n";
        String request;
        if (url.getQuery() != null)
        {
            request = "POST " + url.getPath() + "?" + url.getQuery() + " HTTP/1.1";
        }
        else
        {
            request = "POST " + url.getPath() + " HTTP/1.1";
        }

        request += "\r\n";
        request += "Host: " + url.getHost() + ":" + DateFormatter.getPortOrDefault(url) + "\r\n";
        // The declared length is returned unchanged as the byte count that transferData sends.
        request += "Content-Length: " + contentLenght + "\r\n";
        // postData adds the Content-Disposition line and the blank line that closes the header
        // block, plus one more \r\n.
        request += "Content-Type: application/octet-stream;" + "\r\n" + postData;

        try
        {
            out.write(request.getBytes("UTF-8"));
            out.flush();

            // Mark new HTTP part as ready
            httpReadyTime = System.currentTimeMillis();
            // The transfer counts as started as soon as the header is flushed, because
            // transferData sends the body next.
            state = State.TRANSFERING;

            if (listener != null)
            {
                listener.onTransferStarted(taskId);
            }
        }
        catch (IOException e)
        {
            // A write error after completion is ignored, and the declared length is still
            // returned.
            if (!completed)
            {
                throw new EQSocketHttpException(EQSocketHttpException.ExtendedCode.TRANSFER_FAILED, e);
            }
        }

        return contentLenght;
    }
}
