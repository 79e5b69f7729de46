/*
 * Adapts HttpKpiListener callbacks for one SocketManager: each callback logs a verbose line with
 * the socket id and forwards to a static SocketManager method, passing the runner and, where
 * given, the socket's EQHttpKpiPart.
 */
package com.v3d.equalcore.internal.scenario.http;

import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;
import com.v3d.equalcore.internal.scenario.step.http.socket.HttpKpiListener;
import k.e.b.a.log.LogUtil;

/**
 * HTTP socket listener implementation
 *
 */
class SocketListener implements HttpKpiListener
{
    /**
     * Transfer whose per-socket state every callback updates; set once at construction.
     */
    final SocketManager runner;

    SocketListener(SocketManager runner)
    {
        this.runner = runner;
    }

    /**
     * A part beginning is reported to SocketManager as that socket having finished, with the part
     * handed over.
     */
    @Override
    public void onPartBegin(int socketId, EQHttpKpiPart part)
    {
        LogUtil.verbose("V3D-EQ-HTTP-SSM", "Socket[" + socketId + "] finished");
        SocketManager.onSocketFinished(runner, socketId, part);
    }

    /**
     * Part end is forwarded as the socket being connected.
     */
    @Override
    public void onPartEnd(int socketId)
    {
        LogUtil.verbose("V3D-EQ-HTTP-SSM", "Socket[" + socketId + "] connected");
        SocketManager.onSocketConnected(runner, socketId);
    }

    @Override
    public void onPartUpdate(int socketId, EQHttpKpiPart part)
    {
        LogUtil.verbose("V3D-EQ-HTTP-SSM", "Socket[" + socketId + "] aborted");
        SocketManager.onSocketAborted(runner, socketId, part);
    }

    @Override
    public void onPartAbort(int socketId)
    {
        LogUtil.verbose("V3D-EQ-HTTP-SSM", "Socket[" + socketId + "] transfered");
        SocketManager.onSocketTransferred(runner, socketId);
    }

    @Override
    public void onTransferStarted(int socketId)
    {
        LogUtil.verbose("V3D-EQ-HTTP-SSM", "Socket[" + socketId + "] transfering");
        SocketManager.onSocketTransferring(runner, socketId);
    }

    @Override
    public void onPartFinish(int socketId, EQHttpKpiPart part)
    {
        LogUtil.verbose("V3D-EQ-HTTP-SSM", "Socket[" + socketId + "] failed");
        SocketManager.onSocketFailed(runner, socketId, part);
    }

    /**
     * Only callback that does not forward: it stamps the runner's single connectStartTime with the
     * wall-clock time, so whichever socket reports last overwrites the value for all of them.
     */
    @Override
    public void onPartError(int socketId)
    {
        LogUtil.verbose("V3D-EQ-HTTP-SSM", "Socket[" + socketId + "] connecting");
        runner.connectStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPartTimeout(int socketId, EQHttpKpiPart part)
    {
        LogUtil.verbose("V3D-EQ-HTTP-SSM", "Socket[" + socketId + "] dropped");
        SocketManager.onSocketDropped(runner, socketId, part);
    }
}
