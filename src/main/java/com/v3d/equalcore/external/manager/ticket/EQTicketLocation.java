package com.v3d.equalcore.external.manager.ticket;

import java.io.Serializable;

/**
 * Where a ticket was raised: the GPS position and, when known, the address.
 */
public class EQTicketLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double latitude;
    private final double longitude;
    private final String address;

    public EQTicketLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
