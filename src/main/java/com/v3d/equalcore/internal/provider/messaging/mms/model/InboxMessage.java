package com.v3d.equalcore.internal.provider.messaging.mms.model;

import android.database.Cursor;

import com.v3d.equalcore.internal.provider.impl.mms.enums.MessageBox;

/**
 * A received MMS, followed from its notification until it is downloaded.
 */
public class InboxMessage extends MmsMessage {

    private final Long timeToReceive;

    public InboxMessage(Cursor cursor, MessageBox box) {
        super(cursor, box);
        // Both dates of the MMS provider are in seconds.
        Long received = getLong(cursor, "date");
        Long sent = getLong(cursor, "date_sent");
        this.timeToReceive = (received != null && sent != null && sent > 0 && received >= sent) ? received - sent : null;
    }

    /**
     * @return the time in seconds from the sending of the message to its reception, null when unknown
     */
    public Long getTimeToReceive() {
        return timeToReceive;
    }
}
