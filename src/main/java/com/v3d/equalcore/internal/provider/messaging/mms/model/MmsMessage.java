package com.v3d.equalcore.internal.provider.messaging.mms.model;

import android.database.Cursor;
import android.os.Build;
import android.telephony.SubscriptionManager;

import com.v3d.equalcore.internal.provider.impl.mms.enums.MessageBox;

/**
 * One MMS as read from a row of an MMS box ({@code content://mms/<box>}), followed by the MMS trackers
 * from the moment it appears until it is sent or downloaded. Two reads of the same row (same
 * {@code _id}) are the same message, whatever box it is in.
 */
public class MmsMessage {

    /** {@code Telephony.Mms.RESPONSE_STATUS} value of a message that the network accepted. */
    private static final int RESPONSE_STATUS_OK = 128;

    /**
     * Outcome of the transfer; the ordinal is what the MMS KPI reads (0 failed, 1 succeeded).
     */
    public enum Status {
        FAILED,
        SUCCEEDED,
        PENDING
    }

    private final String id;
    private final long firstSeen;
    private MessageBox messageBox;
    private String messageId;
    private String transactionId;
    private long contentLength;
    private int simSlot;
    private Integer responseStatus;
    private long lastUpdate;
    private String address;

    public MmsMessage(Cursor cursor, MessageBox box) {
        this.id = getString(cursor, "_id");
        this.firstSeen = System.currentTimeMillis();
        read(cursor, box);
        this.lastUpdate = firstSeen;
    }

    /**
     * Reads the columns that change while the message is transferred.
     */
    protected void read(Cursor cursor, MessageBox box) {
        this.messageBox = box;
        this.messageId = getString(cursor, "m_id");
        this.transactionId = getString(cursor, "tr_id");
        Long size = getLong(cursor, "m_size");
        this.contentLength = size != null ? size : 0;
        this.responseStatus = getInt(cursor, "resp_st");
        Integer subscriptionId = getInt(cursor, "sub_id");
        this.simSlot = (subscriptionId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? Math.max(0, SubscriptionManager.getSlotIndex(subscriptionId)) : 0;
    }

    /**
     * Takes the state of a later read of the same message.
     */
    public void updateFrom(MmsMessage other) {
        this.messageBox = other.messageBox;
        if (other.messageId != null) {
            this.messageId = other.messageId;
        }
        if (other.transactionId != null) {
            this.transactionId = other.transactionId;
        }
        if (other.contentLength > 0) {
            this.contentLength = other.contentLength;
        }
        if (other.responseStatus != null) {
            this.responseStatus = other.responseStatus;
        }
        this.simSlot = other.simSlot;
        this.lastUpdate = System.currentTimeMillis();
    }

    static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return (index >= 0 && !cursor.isNull(index)) ? cursor.getString(index) : null;
    }

    static Long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return (index >= 0 && !cursor.isNull(index)) ? cursor.getLong(index) : null;
    }

    static Integer getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return (index >= 0 && !cursor.isNull(index)) ? cursor.getInt(index) : null;
    }

    /**
     * @return the row id of the message in the MMS provider
     */
    public String getId() {
        return id;
    }

    /**
     * @return the MMS message id, known once the message has been sent or downloaded
     */
    public String getMessageId() {
        return messageId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public MessageBox getMessageBox() {
        return messageBox;
    }

    public long getContentLength() {
        return contentLength;
    }

    public int getSimSlot() {
        return simSlot;
    }

    public Status getStatus() {
        if (responseStatus != null) {
            return responseStatus == RESPONSE_STATUS_OK ? Status.SUCCEEDED : Status.FAILED;
        }
        return messageId != null ? Status.SUCCEEDED : Status.PENDING;
    }

    /**
     * @return the time in milliseconds from the first read of the message to its last update
     */
    public long getDuration() {
        return lastUpdate - firstSeen;
    }

    /**
     * @return the transfer time in milliseconds, see {@link #getDuration()}
     */
    public long getTransferTime() {
        return getDuration();
    }

    /**
     * @param address the number of the sender or recipient, null when unknown or filtered
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MmsMessage)) return false;
        MmsMessage other = (MmsMessage) o;
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", box=" + messageBox + ", messageId=" + messageId + "}";
    }
}
