/*
 * Times a TCP connect to the host and port of the configured URL on its own thread, and writes the
 * URL, timeout, resolved address, port, connect time, end id and termination code into the ping
 * KPI part. run schedules a java.util.Timer whose PingTimeoutTask calls abort(1) once the
 * configured timeout has passed. The owner cancels the run by calling abort with any other code.
 * Both paths set a flag and close the shared socket, so a blocking connect throws. After the
 * connect returns, run reads the flags to pick the final end id, cancels the timer and sends
 * message 10 to the PauseHandler.
 */
package com.v3d.equalcore.internal.scenario.ping;

import android.os.SystemClock;

import com.v3d.equalcore.internal.configuration.model.scenario.step.PingStepConfig;
import com.v3d.equalcore.internal.kpi.base.EQPingKpi;
import com.v3d.equalcore.internal.kpi.part.EQPingKpiPart;
import com.v3d.equalcore.internal.scenario.pause.PauseHandler;
import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.Timer;

public class PingThread extends Thread
{

    private PingStepConfig config;
    /**
     * Shared between connectSocket, which opens it, and abort, which closes it from another thread
     * to break a connect in progress.
     */
    private Socket socket;
    /**
     * Set by abort from the caller's or the timer's thread, and read by run after the connect
     * returns.
     */
    private boolean aborted = false;
    private boolean timedOut = false;
    private String abortReason;
    private EQPingKpiPart kpiPart;
    private PauseHandler handler;
    private Timer timeoutTimer;

    public PingThread(PauseHandler handler, EQPingKpi kpi, PingStepConfig config)
    {
        this.kpiPart = kpi.getPingKpiPart();
        this.handler = handler;
        this.config = config;
    }

    private void connectSocket() throws IOException
    {
        try
        {
            URL url = new URL(config.mUrl);
            String host = url.getHost();
            int port = url.getPort();
            if (port == -1)
            {
                port = url.getDefaultPort();
            }
            // DNS resolution happens before the timed span, so only the connect itself is
            // measured.
            InetAddress addr = InetAddress.getByName(host);
            kpiPart.setIpAdress(addr.getHostAddress());
            kpiPart.setPort(port);

            InetSocketAddress sockaddr = new InetSocketAddress(addr, port);

            socket = new Socket();
            long lStart = SystemClock.elapsedRealtime();
            // The timeout is configured in seconds; for example a timeout of 5 becomes a 5000 ms
            // connect limit.
            socket.connect(sockaddr, config.mTimeout * 1000);
            long lStop = SystemClock.elapsedRealtime();
            kpiPart.setPingTime(lStop - lStart);
        }
        catch (SecurityException e)
        {
            // Wrapped so that run's IOException handler records it like any other connect failure.
            throw new IOException(e);
        }
        finally
        {
            // The socket is never used for data; it is closed as soon as the connect succeeds or
            // fails.
            try
            {
                if (socket != null)
                {
                    socket.close();
                }
            }
            catch (IOException e)
            {
                LogUtil.warning("V3D-EQ-PING-SSM", e, "Exception throw when close the socket buffer");
            }
        }
    }

    /**
     * Aborts the session, either on timeout or on cancellation
     *
     * @param from   1 for a timeout, any other value for a cancellation
     * @param reason String that explains the reason of the interrupt
     */
    public void abort(int from, String reason)
    {
        LogUtil.verbose("V3D-EQ-PING-SSM", "abort session (" + reason + ")");
        this.abortReason = reason;
        //Set info about interruption reason
        switch (from)
        {
            case 1:
                // A timeout only raises timedOut; run then clamps the ping time and writes end id
                // 4.
                timedOut = true;
                break;
            default:
                aborted = true;
                this.abortReason = reason;
        }
        try
        {
            // Closing the socket makes a connect blocked on the ping thread throw, which lets run
            // continue to its result checks.
            if (socket != null)
            {
                socket.close();
            }
        }
        catch (IOException e)
        {
            LogUtil.warning("V3D-EQ-PING-SSM", e, "Exception throw when close the socket buffer");
        }

    }

    @Override
    public void run()
    {
        // Long arithmetic; for example a timeout of 10 gives 10000 ms, used both as the timer
        // delay and as the threshold in the final check.
        long mTimeoutMillis = config.mTimeout * 1000L;

        LogUtil.verbose("V3D-EQ-PING-SSM", "Start timeout timer");
        if (timeoutTimer != null)
        {
            timeoutTimer.cancel();
        }
        timeoutTimer = new Timer(StringBuilderUtils.complete(StringBuilderUtils.newBuilder("TIMER_PingTask_StartTimeout_")));
        PingTimeoutTask timerTaskTimeout = new PingTimeoutTask(this);
        timeoutTimer.schedule(timerTaskTimeout, mTimeoutMillis);
        LogUtil.verbose("V3D-EQ-PING-SSM", "Start the test");

        kpiPart.setUrl(config.mUrl);
        kpiPart.setTimeout(config.mTimeout);
        // End id 1 survives only if the connect succeeds and neither the timeout nor the cancel
        // flag is set.
        kpiPart.setEndId(1);
        try
        {
            connectSocket();
        }
        catch (MalformedURLException e)
        {
            LogUtil.warning("V3D-EQ-PING-SSM", e, "EQError during the ping process (MalformedURL)");
            // MalformedURLException is a subclass of IOException and is caught first only to log a
            // different message; both store the exception message and end id 2.
            kpiPart.setTerminaisonCode(e.getMessage());
            kpiPart.setEndId(2);
        }
        catch (IOException e)
        {
            LogUtil.warning("V3D-EQ-PING-SSM", e, "EQError during the ping process (IOException)");
            kpiPart.setTerminaisonCode(e.getMessage());
            kpiPart.setEndId(2);
        }
        finally
        {
            try
            {
                if (socket != null)
                {
                    socket.close();
                }
            }
            catch (IOException e)
            {
                LogUtil.warning("V3D-EQ-PING-SSM", e, "Exception throw when close the socket buffer");
            }
        }

        Long mCurrentDuration = kpiPart.getPingTime();
        // Also catches a connect that finished at or past the limit without the timer firing; for
        // example a timeout of 5 and a 5200 ms connect clamp the ping time to 5000, set end id 4
        // and clear the termination code.
        if (timedOut == true || (mCurrentDuration != null && mCurrentDuration >= mTimeoutMillis))
        {
            kpiPart.setPingTime(mTimeoutMillis);
            kpiPart.setEndId(4);
            kpiPart.setTerminaisonCode("");
        }
        // Checked after the timeout block, so a cancellation overrides the timeout values; a null
        // reason becomes the text "null" through the string concatenation.
        if (aborted == true)
        {
            kpiPart.setEndId(5);
            kpiPart.setTerminaisonCode(abortReason + "");
        }
        LogUtil.verbose("V3D-EQ-PING-SSM", "Stop timeout timer");
        // Cancelled here so the timer cannot call abort after the run has finished.
        if (timeoutTimer != null)
        {
            timeoutTimer.cancel();
        }
        LogUtil.verbose("V3D-EQ-PING-SSM", "Test is finished");
        // Message 10 is handled on the executor's looper.
        handler.sendEmptyMessage(10);

    }
}
