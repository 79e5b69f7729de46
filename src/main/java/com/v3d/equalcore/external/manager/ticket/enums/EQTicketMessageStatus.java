package com.v3d.equalcore.external.manager.ticket.enums;

/**
 * State of a ticket message as the user sees it. Parcelled by name.
 */
public enum EQTicketMessageStatus {
    /**
     * Written on the device and sent.
     */
    SENT,
    /**
     * Received from the support side and not read yet.
     */
    RECEIVED,
    /**
     * Received from the support side and read.
     */
    READ
}
