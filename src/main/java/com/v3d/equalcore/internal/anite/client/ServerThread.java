/*
 * Runs a LocalServer; interrupting it closes the server's socket instead of setting the thread's
 * interrupt flag.
 */
package com.v3d.equalcore.internal.anite.client;

/**
 * Server thread
 */
class ServerThread extends Thread
{
    private final LocalServer server;


    ServerThread(LocalServer server)
    {
        super(server);
        this.server = server;
    }




    @Override
    public void interrupt()
    {
        server.shutdown();
    }
}
