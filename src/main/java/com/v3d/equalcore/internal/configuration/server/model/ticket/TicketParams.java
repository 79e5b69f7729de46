package com.v3d.equalcore.internal.configuration.server.model.ticket;

/**
 * Ticket options.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class TicketParams {

    private boolean twoways;
    private boolean showstatus;
    private int purge;

    public boolean isTwoways() {
        return twoways;
    }

    public boolean isShowstatus() {
        return showstatus;
    }

    public int getPurge() {
        return purge;
    }
}
