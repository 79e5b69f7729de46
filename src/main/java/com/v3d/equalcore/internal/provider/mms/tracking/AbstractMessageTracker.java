package com.v3d.equalcore.internal.provider.mms.tracking;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.provider.impl.mms.enums.MessageBox;
import com.v3d.equalcore.internal.provider.impl.mms.enums.MessageType;
import com.v3d.equalcore.internal.provider.mms.MmsListener;
import com.v3d.equalcore.internal.provider.messaging.mms.model.MmsMessage;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Common abstract class for tracker
 * @param <T>: Manage the kind of messages that the tracker handle
 */
public abstract class AbstractMessageTracker<T extends MmsMessage> {

    protected final String tag = this.getClass().getSimpleName();

    /**
     * Android context
     */
    protected final Context context;

    /**
     * Anonymous settings
     */
    private final AnonymousFilterSet settings;

    /**
     * Listener for msg event
     */
    protected final MmsListener listener;

    /**
     * List of pending messages still being processed
     */
    final List<T> pending = new ArrayList<>();

    /**
     * List of completed messages (so it's unnecessary computing them)
     */
    final List<T> completed;


    /**
     * Create the tracker
     * @param settings: Anonymous settings
     * @param listener: Callback
     */
    AbstractMessageTracker(Context context, AnonymousFilterSet settings, MmsListener listener) {
        this.context = context;
        this.settings = settings;
        this.listener = listener;
        this.completed = new ArrayList<>();
    }

    /**
     * Create the msg object
     */
    protected abstract T createMessage(Cursor cursor, MessageBox box);

    /**
     * Return the sort order
     */
    protected abstract String getSortOrder(MessageBox box);

    /**
     * Check the boxes for new or updated messages
     */
    public abstract void update();

    /**
     * Make a query to retrieve msg events
     */
    Cursor queryBox(MessageBox mShownBox) {
        Uri.Builder builder = new Uri.Builder();
        Uri uri = builder
                .scheme("content")
                .authority(MessageType.MMS.getPath())
                .appendPath(mShownBox.getPath())
                .build();
        // Any failure from the resolver, such as a missing permission or provider, yields null, so
        // every caller has to handle a null cursor.
        try {
            return this.context
                    .getContentResolver()
                    .query(uri, null, null, null, getSortOrder(mShownBox));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Get an item of the pending list
     */
    T getItem(int index) {
        // Throws IndexOutOfBoundsException if the index is not a valid position in the pending
        // list; callers pass an index found with indexOf.
        return pending.get(index);
    }

    /**
     * Dump the cursor columns as text (for debug)
     */
    String dumpCursor(Cursor msgCursor)
    {
        StringBuilder builder = new StringBuilder();
        for (String columnName : msgCursor.getColumnNames())
        {
            int index = msgCursor.getColumnIndex(columnName);

            // Skips a column name that cannot be resolved to an index instead of reading at -1.
            if (index == -1) continue;

            String value = null;
            switch (msgCursor.getType(index)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    value = String.valueOf(msgCursor.getInt(index));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    value = msgCursor.getString(index);
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    value = String.valueOf(msgCursor.getFloat(index));
                // A float value reaches this label with no break in between, which only leaves the
                // switch; null and blob columns keep a null value and are left out of the dump.
                default:
                    break;
            }
            if (value != null) {
                builder.append(columnName).append(" : ").append(value).append(" | ");
            }
        }
        return builder.toString();
    }

    /**
     * Try to get the address of the sender/recipient
     */
    protected String lookupAddress(MmsMessage msg) {
        String addrNumber = null;
        Uri.Builder builder = new Uri.Builder();
        Uri uri = builder
                .scheme("content")
                .authority(MessageType.MMS.getPath())
                .appendPath(msg.getId())
                .appendPath("addr")
                .build();
        try {
            Cursor query = this.context
                    .getContentResolver()
                    .query(uri, null, null, null, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    if (Arrays.asList(query.getColumnNames()).contains("address")) {
                        String address = query.getString(query.getColumnIndex("address"));
                        if (address != null) {
                            // Removing the plus sign lets an international number pass the
                            // digits-only check; a non-numeric address, such as an email, leaves
                            // the result null.
                            address = address.replace("+", "");
                            if (TextUtils.isDigitsOnly(address)) {
                                // The number is anonymized when the phone number filter is
                                // allowed, and is returned as it stands otherwise.
                                if (settings.isAllowed(EQAnonymousFilter.PHONE_NUMBER)) {
                                    addrNumber = EQManagerUtils.maskString(address);
                                } else {
                                    addrNumber = address;
                                }
                            }
                        }
                    }
                }
                // The cursor is not closed if an exception is thrown before this line, because the
                // close is not in a finally block.
                query.close();
            }

        } catch (Exception e) {
            LogUtil.error(tag, e.getLocalizedMessage());

        }
        // Null when the query fails, returns no row, has no address column, or the address is not
        // all digits.
        return addrNumber;
    }

    /**
     * Read the messages in the cursor
     */
    protected List<T> readMessages(Cursor cursor, MessageBox box) {
        List<T> msgList = new ArrayList<>();
        if(cursor != null) {
            // Each row becomes one message, in the sort order of the query, and the cursor is
            // closed here, so the caller must not use it afterwards.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                T msg = createMessage(cursor, box);
                msgList.add(msg);
                LogUtil.info(tag, "ID already in the "+box+" : " + msg.getMessageId() + "/" + msg.getTransactionId());
            }
            cursor.close();
        }
        return msgList;
    }

}
