package com.v3d.equalcore.internal.provider.mms.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.provider.impl.mms.enums.MessageBox;
import com.v3d.equalcore.internal.provider.mms.MmsListener;
import com.v3d.equalcore.internal.provider.messaging.mms.model.InboxMessage;
import com.v3d.equalcore.internal.provider.messaging.mms.model.MmsMessage;
import k.e.b.a.log.LogUtil;

import java.util.List;

/**
 * Tracker for inbox messages
 */
public class InboxTracker extends AbstractMessageTracker {

    private static final MessageBox inboxBox = MessageBox.Inbox;

    /**
     * Constructor.
     *
     * @param context:  Android Context
     * @param listener: Callback
     */
    public InboxTracker(Context context, AnonymousFilterSet settings, MmsListener listener) {
        super(context, settings, listener);

        // Messages already in the inbox at startup that have a message id count as done; those
        // without one are still downloading and stay pending.
        List<InboxMessage> inboxList = readMessages(queryBox(inboxBox), inboxBox);
        for (InboxMessage msg : inboxList) {
            if (msg.getMessageId() != null) {
                completed.add(msg);
            } else {
                LogUtil.info(tag, "It seems that we have an new message in " + inboxBox + " while we are starting!");
                pending.add(msg);
            }
        }
    }

    @Override
    protected MmsMessage createMessage(Cursor cursor, MessageBox box) {
        return new InboxMessage(cursor, box);
    }

    @Override
    public void update() {
        final MessageBox msgBox = MessageBox.Inbox;
        // Only the newest row is examined, because the sort order is date descending; if several
        // messages arrive between two calls, only the latest is seen.
        Cursor msgCursor = queryBox(msgBox);
        if (msgCursor != null) {
            if (msgCursor.getCount() > 0) {
                msgCursor.moveToFirst();
                InboxMessage msg = new InboxMessage(msgCursor, msgBox);
                // Matching relies on the equals method of the message model, which decides what
                // makes two reads the same message.
                int pi = pending.indexOf(msg);
                int ci = completed.indexOf(msg);
                if (ci == -1) {
                    InboxMessage inboxMessage = null;
                    // A message seen for the first time that already has an id is completed in
                    // this same pass, right after the created callback.
                    if (pi == -1) { // New msg to track
                        LogUtil.info(tag, "It seems that we have a new message in " + msgBox.toString());
                        if (msg.getMessageId() != null) {
                            inboxMessage = msg;
                        }
                        pending.add(msg);
                        if (listener != null) {
                            listener.onMmsCreated(msg);
                        }

                    } else { // Updating the pending msg
                        inboxMessage = (InboxMessage) getItem(pi);
                        inboxMessage.updateFrom(msg);
                    }
                    // A pending entry becomes complete once it carries a message id; it then moves
                    // from the pending list to the completed list, so it is reported only once.
                    if (inboxMessage != null && inboxMessage.getMessageId() != null) {
                        Long time = inboxMessage.getTimeToReceive();
                        LogUtil.info(tag, "Message " + inboxMessage.getMessageId() + "/" + inboxMessage.getTransactionId() + " downloaded in " + inboxMessage.getDuration() + " ms.");
                        if (time != null) LogUtil.info(tag, "Time to receive : " + time + " s");
                        pending.remove(inboxMessage);
                        completed.add(inboxMessage);
                        String adr = lookupAddress(inboxMessage);
                        // The address is looked up only at completion, so the message carries an
                        // address, possibly null, when onMmsSent is called.
                        inboxMessage.setAddress(adr);
                        if (listener != null) {
                            listener.onMmsSent(inboxMessage);
                        }

                    }
                } else {
                    LogUtil.verbose(tag, "ID " + msg.getMessageId() + " is already computed. Do nothing.");
                }
                LogUtil.verbose(tag, dumpCursor(msgCursor));
            }
            msgCursor.close();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected String getSortOrder(MessageBox mShownBox) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        // Newest first, so that the first row of the cursor is the latest message.
        return "date DESC";
    }

}
