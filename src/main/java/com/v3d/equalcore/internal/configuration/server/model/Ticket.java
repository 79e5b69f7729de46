package com.v3d.equalcore.internal.configuration.server.model;

import com.v3d.equalcore.internal.configuration.server.model.ticket.Customs;
import com.v3d.equalcore.internal.configuration.server.model.ticket.TicketParams;

/**
 * The "ticket" section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Ticket {

    private boolean enable;
    private SurveyTest surveytest;
    private Customs customs;
    private TicketParams ticketparams;
    private Gps gps;

    public boolean isEnable() {
        return enable;
    }

    public SurveyTest getSurveyTest() {
        return surveytest;
    }

    public Customs getCustoms() {
        return customs;
    }

    public TicketParams getTicketParams() {
        return ticketparams;
    }

    public Gps getGps() {
        return gps;
    }
}
