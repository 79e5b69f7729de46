package com.v3d.equalcore.internal.provider.messaging.mms.model;

import android.database.Cursor;

import com.v3d.equalcore.internal.provider.impl.mms.enums.MessageBox;

/**
 * An MMS being sent, followed from the outbox until it reaches the sent box.
 */
public class MmsUpdateEvent extends MmsMessage {

    public MmsUpdateEvent(Cursor cursor, MessageBox box) {
        super(cursor, box);
    }
}
