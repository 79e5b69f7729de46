/*
 * Handles one accepted client socket. It reads the first GET request line, turns its query string
 * into a parameter map, asks OperationFactory for a RequestHandler and lets that handler answer
 * through send(). send() wraps the body in an HTTP/1.1 response with fixed no-cache and close
 * headers, writes it, closes the socket and removes this connection from the LocalServer list.
 * After a 200 reply from a shooter operation it asks the spooler to send stored KPIs again through
 * its own SpoolListener.
 */
package com.v3d.equalcore.internal.anite.client;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.anite.client.operation.shooter.AniteOperationShooter;
import com.v3d.equalcore.internal.anite.client.reply.NoOpRequestHandler;
import com.v3d.equalcore.internal.anite.client.reply.RequestHandler;
import com.v3d.equalcore.internal.anite.client.reply.ResponseCallback;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.GpsCondition;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

/**
 * Connection created for each new incoming socket
 * Process request from socket
 */
class ClientConnection implements ResponseCallback
{
    private static final String TAG = "V3D-EQ-MANAGER";

    private final Socket socket;
    private final ConnectionRegistry server;
    private final OperationFactory factory;
    private final Context context;
    private final ManagerRegistry managerRegistry;
    private final KpiProviderService provider;
    private final AnonymousFilterSet monitor;
    private final Looper looper;
    private final GpsCondition config;
    private final SpoolListener spoolListener;

    ClientConnection(Context context, ManagerRegistry managerRegistry,
                     KpiProviderService provider, AnonymousFilterSet monitor, Looper looper, Socket socket,
                     GpsCondition config, ConnectionRegistry server)
    {
        this.context = context;
        this.managerRegistry = managerRegistry;
        this.provider = provider;
        this.monitor = monitor;
        this.looper = looper;
        this.socket = socket;
        this.config = config;
        factory = new OperationFactory();
        this.server = server;
        // The listener is built once from the registry's spooler manager, so a successful shooter
        // reply can resume spooling without looking the spooler up again.
        spoolListener = new SpoolListener(managerRegistry.getSpoolerManager());
    }



    /**
     * Build HTTP response
     * This module aim to respond to basic API that supports HTTP method GET.
     * This API is not standard, even if it's based upon HTTP structure
     * This implementation updates HTTP message to respect the structure of HTTP response
     * Eg:
     * <HTTP_STATUS_LINE><HTTP_HEADERS><BLANK_LINE><HTTP_BODY>
     *
     *
     * @param content :
     *          No check for content style, should be checked prior calling this
     * @return the full HTTP response
     */
    private String buildResponse(int httpCode, String content)
    {
        // Lines are joined by CRLF and the headers end with an empty line. For example, status 404
        // with body ok gives HTTP/1.1 404 Not Found, the fixed headers, Content-Length: 2, a blank
        // line, then ok. Any code not listed below gets the reason text Unknown.
        StringBuilder message = new StringBuilder()
                // HTTP version + status line
                .append("HTTP/1.1 ").append(httpCode).append(" ")
                // Human readable text describing the status
                .append(httpCode == HttpURLConnection.HTTP_BAD_REQUEST ? "Bad Request" :
                        httpCode == HttpURLConnection.HTTP_UNAUTHORIZED ? "Unauthorized" :
                        httpCode == HttpURLConnection.HTTP_NOT_FOUND ? "Not Found" :
                        httpCode == HttpURLConnection.HTTP_INTERNAL_ERROR ? "Internal Server Error" :
                        httpCode == HttpURLConnection.HTTP_NOT_IMPLEMENTED ? "Not Implemented" :
                        httpCode == 429 ? "Too Many Requests" :
                        "Unknown")

                // Default content
                .append("\r\n")
                //Content type TODO : To be settled
                .append("Content-Type: text/html")
                        //Notice that content-encoding header is not set here
                .append("\r\n")
                // If connection: close value is set, the connection shall be CLOSED
                .append("Connection: " + "close")
                // For the resource to be used by any origin. Assumes none of the cookies in the content includes security-crucial
                // information.
                .append("\r\n")
                .append("Access-Control-Allow-Origin: "+ "*")
                // HTTP 1.0
                .append("\r\n")
                .append("Pragma: "+ "no-cache")
                // HTTP 1.1
                .append("\r\n")
                .append("Cache-Control: "+ "no-cache, no-store, must-revalidate")
                // Indicate that the content has already expired
                .append("\r\n")
                .append("Expires: "+ "0")
                // Content length, then the message body
                .append("\r\n")
                .append("Content-Length: ").append(content.length())
                .append("\r\n")
                .append("\r\n")
                .append(content);

        return message.toString();
    }


    /**
     * Send response to client
     * Be sure to always close the socket at the end of communication
     */
    @Override
    public void send(RequestHandler requestHandler, int status, String response)
    {
        LogUtil.info(TAG, new StringBuilder().append("Response to client, ").append(socket.getInetAddress()).append(":").append(socket.getPort()).toString());

        // The finally block runs even when the write fails. It closes the socket, then removes
        // this connection from the server list, which needs the registry to be a LocalServer for
        // the cast. It resumes spooling only after a 200 reply from an AniteOperationShooter
        // handler.
        try
        {
            // Respond to client
            OutputStream outputStream = socket.getOutputStream();
            // Close connection after sending
            String msg = buildResponse(status, response);
            outputStream.write(msg.getBytes());

            LogUtil.info(TAG, "Response sent: "+msg);
        }
        // Failed to respond to client
        catch(IOException e)
        {
            LogUtil.warning(TAG, "Failed to answer to client, lost connection"+e);
        }
        finally
        {
            // Close socket
            try
            {
                // Each reply uses its socket once, matching the Connection: close header, so the
                // socket is closed whether or not the write succeeded.
                socket.close();
            }
            catch (IOException ignored) {}

            // Unregister this connection
            ((LocalServer) server).unregister(this);

            // If success, restart spooling
            if(status == HttpURLConnection.HTTP_OK && requestHandler instanceof AniteOperationShooter)
                spoolListener.resumeSpooling();
        }
    }



    /**
     * Read the first GET request line from the socket,
     * parse its query parameters and answer with the matching operation
     */
    void handleSocket(Socket socket)
    {
        // Get method from request
        String request = null;

        // Lines are read until one starts with GET /. Lines before it are skipped, and nothing
        // after it is read. readLine() blocks until the client sends a line or closes the stream.
        // Read errors are ignored and leave request null.
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            String line;
            while((line = reader.readLine())!=null)
            {
                if(line.startsWith("GET /"))
                {
                    request = line;
                    break;
                }
            }

        }
        catch (IOException ignored) {}

        // Without a GET line, no handler runs and send() is never called.
        if(request==null)
        {
            LogUtil.info(TAG, "Missing method GET from request");
            return;
        }

        // Parse headers from request
        HashMap<String, String> parameters = new HashMap<>();

        if(!request.isEmpty())
        {
            String[] parts = request.split(" ");

            // Get query part, if query has been detected
            if(parts.length >= 2)
            {
                String part = parts[1];
                // Only a query placed directly after the root path is parsed. A target such as
                // /kpi?type=shooter yields an empty map, so the request reaches the KPI handler.
                if(part.startsWith("/?"))
                {
                    part = part.substring("/?".length());
                    String[] variable_value = part.split("&");
                    for(String intermediate : variable_value)
                    {
                        // Each pair splits at =, so the example gives type=shooter and
                        // host=10.0.0.1. For a=b=c only b is kept as the value. Keys and values
                        // are stored as sent, and a repeated key keeps its last value.
                        String[] values = intermediate.split("=");
                        // A parameter without value is kept with an empty value
                        parameters.put(values[0], values.length > 1 ? values[1] : "");
                    }
                }
            }

        }


        // Start a new operation and send response
        try
        {
            // The chosen handler replies by calling send() on this connection. An exception while
            // building or starting it, such as MalformedURLException when no server URL is given,
            // becomes a 500 reply carrying the exception message.
            factory.createOperation(context, managerRegistry, provider, monitor, looper, config, parameters).respond(this);
        }
        catch (Exception e)
        {
            send(new NoOpRequestHandler(), HttpURLConnection.HTTP_INTERNAL_ERROR, e.getLocalizedMessage());
        }
    }

}
