package com.v3d.equalcore.external.manager.ticket;

import java.io.Serializable;

/**
 * The satisfaction survey attached to a ticket, as stored with the ticket ("ticket_survey").
 */
public class TicketSurveyData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Integer survey;

    public TicketSurveyData(Integer survey) {
        this.survey = survey;
    }
}
