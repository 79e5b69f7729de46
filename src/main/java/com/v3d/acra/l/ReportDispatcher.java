package com.v3d.acra.l;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.v3d.acra.ACRACore;
import com.v3d.acra.d.ReportStorage;
import com.v3d.acra.g.ACRAConfig;
import com.v3d.acra.sender.ReportSender;

import java.io.File;
import java.util.List;

/**
 * Sends the stored reports with the configured sender, deleting each one once it is sent; sending
 * stops at the first failure and resumes on the next connectivity change.
 */
public final class ReportDispatcher {

    private static final String LOG_TAG = "ReportDispatcher";

    private final Context context;
    private final ACRAConfig config;
    private final ReportStorage storage;

    /**
     * True while a send pass runs, so passes do not overlap.
     */
    private boolean sending;

    public ReportDispatcher(Context context, ACRAConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.storage = new ReportStorage(context);
    }

    /**
     * Sends the stored reports on a background thread; nothing is sent while reporting is
     * disabled.
     */
    public void sendPending() {
        if (!config.isReportEnabled()) {
            return;
        }
        synchronized (this) {
            if (sending) {
                return;
            }
            sending = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendAll();
                } finally {
                    synchronized (ReportDispatcher.this) {
                        sending = false;
                    }
                }
            }
        }, "V3DACRA-sender").start();
    }

    /**
     * Registers for connectivity changes, each of which triggers a send pass.
     */
    public void register() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sendPending();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void sendAll() {
        ReportSender sender;
        try {
            sender = (ReportSender) config.getSenderClass().newInstance();
        } catch (Exception e) {
            ACRACore.logger.error(LOG_TAG, "Cannot create report sender", e);
            return;
        }
        List<File> reports = storage.getReports();
        for (File report : reports) {
            try {
                sender.send(context, config, storage.read(report));
                report.delete();
            } catch (Exception e) {
                ACRACore.logger.warn(LOG_TAG, "Report not sent, kept for later: " + e.getMessage());
                return;
            }
        }
    }
}
