package com.v3d.equalcore.external.manager.ticket.callback;

/**
 * Told once a ticket operation (create, delete, add or acknowledge a message) has finished.
 */
public interface TicketUpdateListener {

    /**
     * @param status true when the operation succeeded
     */
    void onStatusChanged(boolean status);
}
