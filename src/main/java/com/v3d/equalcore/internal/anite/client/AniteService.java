/*
 * Runs the local request server on its own thread while the configuration is active, and starts it
 * again when it stops. start() builds a LocalServer and wraps it in a ServerThread. After an
 * abnormal stop, the server calls back through an anonymous RestartListener, which drops the old
 * thread and calls start() again, up to five times. stop() and onServerStopped() both end the
 * server through ServerThread.interrupt(), which closes the listening socket.
 */
package com.v3d.equalcore.internal.anite.client;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.api.EqComponent;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.GpsCondition;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import java.util.concurrent.atomic.AtomicInteger;

import k.e.b.a.log.LogUtil;

/**
 * Manager running the thread of the server that handles communications with clients
 * Server will respond to client requests by running a new shooter operation
 *
 *
 */
public class AniteService extends BaseManager<GpsCondition> implements EqComponent, RestartListener
{
    private static final String TAG = "V3D-EQ-MANAGER";

    private ServerThread serverThread;
    private final ManagerRegistry managerRegistry;
    private final KpiProviderService provider;
    private final AnonymousFilterSet monitor;
    private final Looper looper;
    /**
     * Counts abnormal stops reported by the server. It is only ever incremented, so the
     * five-restart limit covers the whole life of this manager.
     */
    private final AtomicInteger restartCount = new AtomicInteger(0);

    
    /**
     * Construction
     */
    public AniteService(Context context, GpsCondition config, ManagerRegistry eqServiceManager,
                        KpiProviderService provider, AnonymousFilterSet monitor, Looper looper)
    {
        super(context, config);
        managerRegistry = eqServiceManager;
        this.provider = provider;
        this.monitor = monitor;
        this.looper = looper;
    }




    @Override
    public void onServerStopped()
    {
        // Stop server thread
        if(serverThread!=null)
            serverThread.interrupt();

        LogUtil.info(TAG, "Service stopped");

        // start() builds a new server only when the configuration is active and no live server
        // thread is held in serverThread.
        start();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void start()
    {
        if(getConfig().isActive() == true)
        {
            // Already started
            if(serverThread!=null && serverThread.isAlive())
            {
                return;
            }

            try
            {
                // The LocalServer constructor opens the listening socket. A failure there, such as
                // a port already in use, is logged by the catch below and leaves serverThread
                // unchanged.
                LocalServer server = new LocalServer(getContext(), getConfig(), managerRegistry, provider, monitor, looper, new RestartListener()
                {
                    /**
                     * Restart is needed, exceptionally
                     */
                    @Override
                    public void onServerStopped()
                    {
                        // Counts 1 to 5 rebuild the server, so the sixth abnormal stop leaves it
                        // down.
                        int count = restartCount.incrementAndGet();

                        if(serverThread!=null)
                            serverThread.interrupt();
                        // This callback runs from LocalServer.run() on the old server thread,
                        // which is still alive at this point. Clearing the field is what lets the
                        // nested start() build a fresh thread instead of returning early.
                        serverThread = null;

                        if(count <= 5)
                        {
                            start();
                        }
                    }
                });
                serverThread = new ServerThread(server);

                if(!serverThread.isAlive())
                    serverThread.start();

            }
            // Failed to init server
            catch(Exception e) { LogUtil.error(TAG, "Failed to init local server : "+e);}
        }
    }



    /**
     * Unlike onServerStopped(), this only shuts the server down and never starts it again.
     */
    @Override
    protected void stop(EQKpiEvents event) {
        // Stop server thread
        if(serverThread!=null)
            serverThread.interrupt();

        LogUtil.info(TAG, "Service stopped");
    }




    @Override
    public String getName() {
        return "ANITE CLIENT";
    }


}
