/*
 * Immutable result of one summarize() call, holding the per-socket records with the combined
 * state, response code, message, kilobyte total and minimum elapsed time, each exposed through a
 * getter.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.socket;

import java.util.ArrayList;

public class ShooterSocketSummary {

    private final int responseCode;
    private final String server;
    /**
     * Kept as the reference passed in, so later changes to that list show through
     * getInformations().
     */
    private final ArrayList<ShooterSocketInformation> informations;
    private final ShooterSocketInformation.TransferState transferState;
    /**
     * Whole kilobytes, already divided by 1000 before they reach this class.
     */
    private final long totalKb;
    private final long minTime;

    public ShooterSocketSummary(final ArrayList<ShooterSocketInformation> shooterSocketInformations,
                                final ShooterSocketInformation.TransferState socketState,
                                final int httpResponseCode,
                                final String httpMessage,
                                final long totalKb,
                                final long minTime) {

        this.informations = shooterSocketInformations;
        this.transferState = socketState;
        this.responseCode = httpResponseCode;
        // Holds the HTTP status message handed in by the summarizer, which getServer() returns.
        this.server = httpMessage;
        this.totalKb = totalKb;
        this.minTime = minTime;
    }

    public long getMinTime() {
        return minTime;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServer() {
        return server;
    }

    public ArrayList<ShooterSocketInformation> getInformations() {
        return informations;
    }

    public ShooterSocketInformation.TransferState getTransferState() {
        return transferState;
    }

    public long getTotalKb() {
        return totalKb;
    }
}
