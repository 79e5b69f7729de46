package com.v3d.equalcore.external.manager.ticket;

import android.os.Parcelable;

import com.v3d.equalcore.external.manager.ticket.enums.EQTicketMessageStatus;

import java.util.Date;

/**
 * One message of a ticket's conversation.
 */
public interface EQTicketMessage extends Parcelable {

    EQTicketMessageStatus getStatus();

    Date getCreationDate();

    String getContent();

    String getIdMessage();
}
