package com.v3d.acra.sender;

import android.content.Context;

import com.v3d.acra.g.ACRAConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one crash report, as JSON, by HTTP POST to the configured report URL.
 */
public class ReportSender {

    private static final int TIMEOUT_MS = 20000;

    public ReportSender() {
    }

    /**
     * @throws IOException when the report cannot be sent or the server refuses it
     */
    public void send(Context context, ACRAConfig config, String report) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(config.getReportUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] body = report.getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("Report refused with HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
