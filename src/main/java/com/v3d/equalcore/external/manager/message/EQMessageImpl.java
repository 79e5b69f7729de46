/*
 * Holds a message as a plain value object that can cross process boundaries through an Android
 * Parcel. The copy constructor takes a snapshot of any EQMessage through its getters, and the
 * Parcel constructor rebuilds one from what writeToParcel wrote. Both sides must keep the same
 * field order: id, messageId, title, content, start date, end date, status. A missing date or
 * status travels as -1.
 */
package com.v3d.equalcore.external.manager.message;

import android.os.Parcel;

import support.outline.core.util.StringBuilderUtils;

import java.util.Date;

/**
 * Java pojo representing a EQMessage
 */
public class EQMessageImpl implements EQMessage {

    // ID
    private int id;
    // Message ID
    private int messageId;
    // Title msg
    private String title;
    // Content msg
    private String content;
    // Start date
    private Date startDate;
    // End date
    private Date endDate;
    // Status
    private EQMessageStatus status;

    /**
     * Constructor of {@link EQMessageImpl}
     * @param message message to copy
     */
    public EQMessageImpl(EQMessage message) {
        // Date fields are assigned by reference, so this copy and the source share the same Date
        // objects.
        this.id = message.getId();
        this.title = message.getTitle();
        this.content = message.getContent();
        this.startDate = message.getStartDate();
        this.endDate = message.getEndDate();
        this.status = message.getStatus();
        this.messageId = message.getMessageId();
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getMessageId() {
        return messageId;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public EQMessageStatus getStatus() {
        return status;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Only id, title and content are printed; dates, status and messageId are left out.
        StringBuilder sBuilder = StringBuilderUtils.newBuilder("id: ")
                .append(id)
                .append(" title: \"").append(title)
                .append("\" content: \"");
        return StringBuilderUtils.appendClosing(sBuilder, content, "\"");
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.messageId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // writeLong cannot carry null, so -1 stands for a missing date and the reader turns -1
        // back into null.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        // Status travels as its ordinal, so sender and receiver need the same EQMessageStatus
        // constant order; -1 stands for null.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    /**
     * Each read takes the next value in the exact order writeToParcel wrote it; reordering either
     * side shifts every later field.
     */
    protected EQMessageImpl(Parcel in) {
        this.id = in.readInt();
        this.messageId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        int tmpStatus = in.readInt();
        // The ordinal indexes values(), so 2 gives the third declared constant.
        this.status = tmpStatus == -1 ? null : EQMessageStatus.values()[tmpStatus];
    }

    /**
     * Android calls this to rebuild messages; EQMessage.CREATOR forwards here, so generic
     * EQMessage parcels always come back as EQMessageImpl.
     */
    public static final Creator<EQMessageImpl> CREATOR = new Creator<EQMessageImpl>() {
        @Override
        public EQMessageImpl createFromParcel(Parcel source) {
            return new EQMessageImpl(source);
        }

        @Override
        public EQMessageImpl[] newArray(int size) {
            return new EQMessageImpl[size];
        }
    };
}
