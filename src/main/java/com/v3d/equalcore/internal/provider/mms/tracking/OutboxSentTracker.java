package com.v3d.equalcore.internal.provider.mms.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.provider.impl.mms.enums.MessageBox;
import com.v3d.equalcore.internal.provider.mms.MmsListener;
import com.v3d.equalcore.internal.provider.messaging.mms.model.MmsMessage;
import com.v3d.equalcore.internal.provider.messaging.mms.model.MmsUpdateEvent;
import k.e.b.a.log.LogUtil;

/**
 * Tracker for outgoing messages
 */
public class OutboxSentTracker extends AbstractMessageTracker {

    /**
     * Constructor with a context and a MMS message listener to be used
     *
     * @param context:  Android Context
     * @param listener: Callback
     */
    public OutboxSentTracker(Context context, AnonymousFilterSet settings, MmsListener listener) {
        super(context, settings, listener);

        // load the messages already in the boxes
        pending.addAll(readMessages(queryBox(MessageBox.Outbox), MessageBox.Outbox));
        completed.addAll(readMessages(queryBox(MessageBox.Sent), MessageBox.Sent));
    }

    @Override
    protected MmsMessage createMessage(Cursor cursor, MessageBox box) {
        return new MmsUpdateEvent(cursor, box);
    }

    @Override
    public void update() {
        // The Outbox is checked before Sent, so a message that is new in the Outbox is in the
        // pending list by the time it appears in Sent.
        final MessageBox msgBox = MessageBox.Outbox;
        Cursor msgCursor = queryBox(msgBox);
        if (msgCursor != null) {
            if (msgCursor.getCount() > 0) {
                msgCursor.moveToFirst();
                MmsMessage msg = new MmsUpdateEvent(msgCursor, msgBox);

                int outboxIndex = pending.indexOf(msg);
                int sentIdx = completed.indexOf(msg);
                // A message counts as new only when it is in neither list; if it is already
                // completed, its Outbox row is ignored.
                if (outboxIndex == -1 && sentIdx == -1) {
                    LogUtil.info(tag, Thread.currentThread().getName() + ": It seems that we have a new message in " + msgBox);
                    LogUtil.info(tag, dumpCursor(msgCursor));
                    pending.add(msg);
                    if (listener != null) {
                        listener.onMmsCreated(msg);
                    }

                } else if (outboxIndex != -1) {
                    MmsMessage msgToUpdate = getItem(outboxIndex);
                    msgToUpdate.updateFrom(msg);

                } else {
                    LogUtil.verbose(tag, "ID " + msg.getMessageId() + " is already computing. Do nothing.");
                }
            }
            msgCursor.close();
        }

        final MessageBox sentBox = MessageBox.Sent;
        Cursor sentCursor = queryBox(sentBox);
        if (sentCursor != null) {
            if (sentCursor.getCount() > 0) {
                sentCursor.moveToFirst();
                MmsUpdateEvent msg = new MmsUpdateEvent(sentCursor, sentBox);
                MmsUpdateEvent sentMsgToUpdate = null;
                int pendingIndex = pending.indexOf(msg);
                int completedIndex = completed.indexOf(msg);
                if (completedIndex == -1) {
                    // A message that appears in Sent without having been seen in the Outbox is
                    // added and reported as created, and it is completed in the same pass if it
                    // has an id.
                    if (pendingIndex == -1) { // new message
                        if (msg.getMessageId() != null) {
                            // Already computed
                            sentMsgToUpdate = msg;
                        } else {
                            LogUtil.info(tag, Thread.currentThread().getName() + ": It seems that we have a new message in " + sentBox);
                        }
                        pending.add(msg);
                        if (listener != null) {
                            listener.onMmsCreated(msg);

                        }
                    } else {
                        // Update the pending message
                        if (msg.getMessageId() != null) {
                            sentMsgToUpdate = (MmsUpdateEvent) getItem(pendingIndex);
                            sentMsgToUpdate.updateFrom(msg);
                            LogUtil.info(tag, dumpCursor(sentCursor));

                        }
                    }

                    // Update msg
                    if (sentMsgToUpdate != null) {
                        LogUtil.info(tag, Thread.currentThread().getName() + ": Message " + sentMsgToUpdate.getMessageId() + " sent in " + sentMsgToUpdate.getDuration() + " ms");
                        // Moving the message from pending to completed ensures that onMmsUpdated
                        // fires only once for each sent message.
                        pending.remove(sentMsgToUpdate);
                        completed.add(sentMsgToUpdate);
                        String adr = lookupAddress(sentMsgToUpdate);
                        sentMsgToUpdate.setAddress(adr);
                        if (listener != null) {
                            listener.onMmsUpdated(sentMsgToUpdate);

                        }
                    }
                } else {
                    LogUtil.verbose(tag, "ID " + msg.getMessageId() + " is already computed. Do nothing.");
                }
            }
            sentCursor.close();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected String getSortOrder(MessageBox mShownBox) {
        // Every box returns date descending, since update reads only the first row as the newest.
        switch (mShownBox) {
            case Sent:
                return "date DESC";
            case Outbox:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                }
                return "date DESC";
            default:
                return "date DESC";
        }
    }
}
