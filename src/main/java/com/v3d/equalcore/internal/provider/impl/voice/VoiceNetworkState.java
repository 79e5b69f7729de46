package com.v3d.equalcore.internal.provider.impl.voice;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverCapabilities;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import k.e.b.a.log.LogUtil;

/**
 * Data reachability during a voice call: while the call lasts, a TCP connection to the ping server
 * of the voice settings is opened at a fixed interval, and the results tell whether the network kept
 * a data session beside the call (as VoLTE does). With the phone's VoLTE setting, this is what the
 * call status rules read.
 */
public class VoiceNetworkState {

    private static final String TAG = "V3D-EQ-VOICE-SLM";

    private final Context context;
    private Timer timer;
    private int pingCount;
    private int successCount;
    private int failureCount;
    private long totalTime;

    public VoiceNetworkState(KpiProviderService providerService) {
        this.context = providerService.getContext();
    }

    /**
     * Starts pinging the server.
     *
     * @param server the ping server (its host, and its port or 80)
     * @param intervalDelay the time between two pings, in milliseconds
     * @param timeout the time given to a ping, in milliseconds
     */
    public synchronized void startPing(final URL server, final int intervalDelay, final int timeout) {
        stopPing();
        timer = new Timer("VoiceNetworkStatePing", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ping(server, timeout);
            }
        }, 0, intervalDelay);
    }

    private void ping(URL server, int timeout) {
        int port = server.getPort() > 0 ? server.getPort() : server.getDefaultPort();
        long start = System.currentTimeMillis();
        boolean success;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(server.getHost(), port), timeout);
            success = true;
        } catch (IOException e) {
            success = false;
        }
        long duration = System.currentTimeMillis() - start;
        synchronized (this) {
            pingCount++;
            if (success) {
                successCount++;
                totalTime += duration;
            } else {
                failureCount++;
            }
        }
        LogUtil.verbose(TAG, "Ping " + server.getHost() + ": " + (success ? duration + " ms" : "failed"));
    }

    public synchronized void stopPing() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized int getPingCount() {
        return pingCount;
    }

    public synchronized int getSuccessCount() {
        return successCount;
    }

    public synchronized int getFailureCount() {
        return failureCount;
    }

    /**
     * @return the mean time of the successful pings in milliseconds, -1 without any
     */
    public synchronized long getAverageTime() {
        return successCount > 0 ? totalTime / successCount : -1;
    }

    /**
     * @return true when VoLTE is switched off on the phone
     */
    public boolean isVoLteUnavailableOnPhone() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null || !new VoiceOverCapabilities(telephonyManager).isVolteEnabled();
    }

    /**
     * @return true when pings were sent during the call and none went through: the network dropped
     * the data session for the call
     */
    public synchronized boolean isVoLteUnavailableOnNetwork() {
        return pingCount > 0 && successCount == 0;
    }
}
