package com.v3d.equalcore.external.manager.ticket;

import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * A support ticket raised by the user, with its messages and dates.
 */
public interface EQTicket extends Parcelable {

    EQTicketLocation getLocation();

    List<EQTicketMessage> getMessages();

    String getId();

    Date getCreationDate();

    Date getIssueDate();

    Date getCloseDate();

    Date getReopenedDate();

    Date getLastUpdateDate();

    TicketSurveyData getSurveyData();

    String getExternalStatus();
}
