/*
 * Folds per-socket transfer records into one ShooterSocketSummary. It keeps the furthest transfer
 * state by ordinal, the smallest non-negative elapsed time, the byte total in kilobytes, and the
 * HTTP code and message of the last record.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.socket;

import java.util.ArrayList;

public class ShooterSocketSummarizer {

    public ShooterSocketSummary summarize(final ArrayList<ShooterSocketInformation> shooterSocketInformations) {

        String httpMessage = "";
        long totalBytes = 0;
        int ordinal = -1;
        long minTime = 0;
        int httpResponseCode = -1;

        for (ShooterSocketInformation info : shooterSocketInformations) {
            // The highest ordinal wins; an empty list leaves it at -1, so the values() lookup
            // below throws.
            ordinal = Math.max(ordinal, info.getTransferState().ordinal());

            if (minTime == 0 && info.getElapsedTime() >= 0) {
                minTime = info.getElapsedTime();
            }

            if (info.getElapsedTime() >= 0) {
                minTime = Math.min(minTime, info.getElapsedTime());
            }

            totalBytes += info.getBytesTransferred();
            httpResponseCode = info.getHttpResponseCode();
            httpMessage = info.getHttpMessage();
        }

        // Integer division drops the remainder, so 2500 bytes becomes 2.
        return new ShooterSocketSummary(shooterSocketInformations,
                ShooterSocketInformation.TransferState.values()[ordinal],
                httpResponseCode,
                httpMessage,
                totalBytes / 1000,
                minTime);
    }
}
