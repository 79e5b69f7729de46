/*
 * Timer task that, when the ping timeout elapses, calls abort(1) with an empty reason on its
 * PingThread, which marks the run as timed out and closes its socket.
 */
package com.v3d.equalcore.internal.scenario.ping;

import k.e.b.a.log.LogUtil;

import java.util.TimerTask;

class PingTimeoutTask extends TimerTask
{

    final PingThread pingThread;

    PingTimeoutTask(PingThread pingThread)
    {
        super();
        this.pingThread = pingThread;
    }

    @Override
    public void run()
    {
        LogUtil.verbose("V3D-EQ-PING-SSM", "Time's up!");
        pingThread.abort(1, "");
    }
}
