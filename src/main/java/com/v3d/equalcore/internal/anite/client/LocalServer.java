/*
 * Owns the listening TCP socket and accepts clients one after another on the server thread. Each
 * socket goes to a new ClientConnection, which is kept in a locked list until it unregisters
 * itself. Each request is handled inside the accept loop, so the next client is accepted only
 * after handleSocket() returns. shutdown() clears the running flag and closes the socket, which
 * makes accept() throw. run() treats that as a normal stop, while a socket failure with the flag
 * still set is reported to the RestartListener.
 */
package com.v3d.equalcore.internal.anite.client;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.GpsCondition;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import k.e.b.a.log.LogUtil;

/**
 * <b>LocalServer</b> aims to open local TCP server
 * Manages opened connections between clients and local server
 * Restart server whenever it crashes
 *
 */
class LocalServer implements Runnable, ConnectionRegistry
{
    private static final String TAG = "ANITE-SERVER";

    private final ManagerRegistry managerRegistry;
    private final KpiProviderService provider;
    private final AnonymousFilterSet monitor;
    private final Looper looper;
    /**
     * The flag is set in run() once the socket exists. The catch block reads it to tell a
     * requested shutdown from a failure.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final ArrayList<ClientConnection> connections = new ArrayList<>();
    private final Context context;
    private final GpsCondition config;
    private final ServerSocket serverSocket;
    private final RestartListener restartListener;

    LocalServer(Context context, GpsCondition config, ManagerRegistry managerRegistry,
                KpiProviderService provider, AnonymousFilterSet monitor, Looper looper, RestartListener restartListener)
            throws Exception
    {
        this.context = context;
        this.config = config;
        // The listening port is taken from config.getMinAccuracy(). A value of zero or less leaves
        // serverSocket null, and run() then returns at once. Opening the socket can throw, and the
        // caller handles that.
        if(config.getMinAccuracy()>0)
            serverSocket = new ServerSocket( config.getMinAccuracy() );
        else serverSocket = null;
        this.managerRegistry = managerRegistry;
        this.provider = provider;
        this.monitor = monitor;
        this.looper = looper;
        this.restartListener = restartListener;
    }



    /**
     * Shutdown anite server
     */
    public void shutdown()
    {
        LogUtil.info(TAG, "Server::Interrupt()");
        running.set(false);
        try
        {
            if(serverSocket!=null) serverSocket.close();
        }
        catch(IOException e) {}
    }


    /**
     * Unregister a closing client connection
     */
    public void unregister(ClientConnection clientConnection)
    {
        // This removal uses the same lock as the add in run(), so the list is never changed by two
        // threads at once.
        synchronized (connections) {this.connections.remove(clientConnection);}
    }




    /**
     * Handle communication with client
     */
    @Override
    public void run()
    {
        if(serverSocket == null)
        {
            LogUtil.info(TAG, "Failed to init anite server");
            return;
        }
        LogUtil.info(TAG, new StringBuilder().append("Server::TCP server is running on ").append(serverSocket.getLocalPort()).toString());
        running.set(true);

        try
        {
            while(running.get())
            {
                //Blocked until call for client
                Socket socket = serverSocket.accept();
                // Create the connection handling this client
                ClientConnection clientConnection = new ClientConnection(context, managerRegistry, provider, monitor, looper, socket, config, this);

                synchronized (connections)
                {
                    //Store the connection established with the client
                    connections.add(clientConnection);
                }

                // This runs on the server thread, so a client that is slow to send its GET line
                // delays accepting the next one.
                clientConnection.handleSocket(socket);
            }
        }
        catch(SocketException se)
        {
            // A normal stop shall interrupt this thread, causing a SocketException
            if(running.get() == false)
                LogUtil.debug(TAG, "Server::stopped normally");
            else
            {
                LogUtil.error(TAG, "Server::stopped abnormally "+se);
                // The listener passed by AniteService rebuilds the server up to five times.
                restartListener.onServerStopped();
            }
        }
        catch (IOException e)
        {
            LogUtil.error(TAG, "Server::Error "+e.getMessage());
            // Any other I/O error from accept() is also treated as an abnormal stop and reported.
            restartListener.onServerStopped();
        }
        finally
        {
            try
            {
                // Closing a socket that shutdown() already closed has no effect.
                serverSocket.close();
            }
            catch (IOException ignored) {}
        }
    }
}
