/*
 * Reacts to each change under the observed content URI by asking the message trackers to re-read
 * their boxes. Every MessageBox value is visited: Inbox goes to the inbox tracker, and every other
 * box goes to the outbox/sent tracker. Because Outbox and Sent are distinct constants, the
 * outbox/sent tracker updates at least twice per change notification, and the inbox tracker once.
 */
package com.v3d.equalcore.internal.provider.mms;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.provider.impl.mms.enums.MessageBox;
import com.v3d.equalcore.internal.provider.mms.tracking.AbstractMessageTracker;
import com.v3d.equalcore.internal.provider.mms.tracking.InboxTracker;
import com.v3d.equalcore.internal.provider.mms.tracking.OutboxSentTracker;

public class MmsContentObserver extends ContentObserver {

    private final InboxTracker inboxHandler;
    private final OutboxSentTracker otherBoxHandler;

    /**
     * Default constructor.
     * @param appContext Application context.
     * @param anonymousSettings Settings for anonymous.
     * @param listener MMS listener.
     */
    MmsContentObserver(Context appContext, AnonymousFilterSet anonymousSettings, MmsListener listener) {
        // new Handler() binds to the Looper of the constructing thread, so change callbacks run on
        // that thread, and the constructor must be called on a thread that has a Looper.
        super(new Handler());
        inboxHandler = new InboxTracker(appContext, anonymousSettings, listener);
        otherBoxHandler = new OutboxSentTracker(appContext, anonymousSettings, listener);
    }

    /**
     * The older single-argument callback forwards with a null URI; the URI is not used anyway.
     */
    @Override
    public void onChange(boolean selfChange) {
        this.onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Rebuilds every tracker on each notification, whatever the changed URI was.
        for (MessageBox key : MessageBox.values()) {
            final AbstractMessageTracker handler;
            switch (key) {
                case Inbox:
                    handler = inboxHandler;
                    break;
                case Outbox:
                case Sent:
                default:
                    handler = otherBoxHandler;
            }
            handler.update();
        }
    }
}
