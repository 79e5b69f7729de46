/*
 * Converts a stored ticket message record into a read-only public message with a derived status,
 * and carries it across Parcel boundaries. The constructor copies the record's two timestamps into
 * Dates and its text and identifiers into fields. It then picks the status from who sent the
 * message and whether it was read. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.v3d.equalcore.internal.ticket.imp;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.ticket.EQTicketMessage;
import com.v3d.equalcore.external.manager.ticket.enums.EQTicketMessageStatus;
import com.v3d.equalcore.internal.kpi.ticket.EQTicketMessageKpi;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TicketMessageImpl implements EQTicketMessage, Serializable {
    public static final Parcelable.Creator<TicketMessageImpl> CREATOR = new Parcelable.Creator<TicketMessageImpl>() {
        @Override
        public TicketMessageImpl createFromParcel(Parcel parcel) {
            return new TicketMessageImpl(parcel);
        }

        @Override
        public TicketMessageImpl[] newArray(int size) {
            return new TicketMessageImpl[size];
        }
    };

    private EQTicketMessageStatus mStatus;

    private Date mCreationDate;

    private Date mReadDate;

    private String mContent;

    private String mIdTicket;

    private String mIdMessage;

    private String mCreatorName;

    @Override
    public int describeContents() {
        return 0;
    }

    public TicketMessageImpl(EQTicketMessageKpi messageKpi) {
        // The calendar only turns millisecond timestamps into Dates; setting the UTC zone does not
        // move the instant, since a Date holds epoch milliseconds.
        Calendar instance = new GregorianCalendar();
        instance.setTimeInMillis(messageKpi.getTimestamp());
        instance.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.mCreationDate = instance.getTime();
        // The same calendar is reused for the read timestamp, which is taken as is, with no check
        // for a message that was never read.
        instance.setTimeInMillis(messageKpi.getReadTimestamp());
        this.mReadDate = instance.getTime();
        this.mContent = messageKpi.getContent();
        this.mIdMessage = messageKpi.getMessageId();
        this.mIdTicket = messageKpi.getIdTicket();
        this.mCreatorName = messageKpi.getOperatorName();
        // A message not from remote is SENT whatever its read flag says; a remote one is READ if
        // flagged read, otherwise RECEIVED. For example, isFromRemote false with isRead true still
        // gives SENT.
        if (!messageKpi.isFromRemote()) {
            this.mStatus = EQTicketMessageStatus.SENT;
        } else if (messageKpi.isRead()) {
            this.mStatus = EQTicketMessageStatus.READ;
        } else {
            this.mStatus = EQTicketMessageStatus.RECEIVED;
        }
    }

    @Override
    public EQTicketMessageStatus getStatus() {
        return this.mStatus;
    }

    @Override
    public Date getCreationDate() {
        return this.mCreationDate;
    }

    @Override
    public String getContent() {
        return this.mContent;
    }

    @Override
    public String getIdMessage() {
        return this.mIdMessage;
    }

    @Override
    public String toString() {
        // Each label follows the previous value with no separator, so the output reads like
        // "Message ID : 12Ticket ID : 7Status : READ...".
        StringBuilder t = new StringBuilder("Message ID : ");
        t.append(this.mIdMessage);
        StringBuilder t2 = new StringBuilder(t.toString());
        t2.append("Ticket ID : ");
        t2.append(this.mIdTicket);
        StringBuilder t3 = new StringBuilder(t2.toString());
        t3.append("Status : ");
        t3.append(this.mStatus);
        StringBuilder t4 = new StringBuilder(t3.toString());
        t4.append("Creation date : ");
        t4.append(this.mCreationDate);
        StringBuilder t5 = new StringBuilder(t4.toString());
        t5.append("Read date : ");
        t5.append(this.mReadDate);
        StringBuilder t6 = new StringBuilder(t5.toString());
        t6.append("Creator name : ");
        t6.append(this.mCreatorName);
        StringBuilder t7 = new StringBuilder(t6.toString());
        t7.append("Content : ");
        t7.append(this.mContent);
        return t7.toString();
    }

    private TicketMessageImpl(Parcel parcel) {
        // valueOf expects a name written by writeToParcel; a name the enum does not know throws
        // IllegalArgumentException.
        this.mStatus = EQTicketMessageStatus.valueOf(parcel.readString());
        // The dates travel as epoch milliseconds, so they come back equal to the ones that were
        // written.
        this.mCreationDate = new Date(parcel.readLong());
        this.mReadDate = new Date(parcel.readLong());
        this.mContent = parcel.readString();
        this.mCreatorName = parcel.readString();
        this.mIdMessage = parcel.readString();
        this.mIdTicket = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The status and both dates are set by each constructor, so name() and getTime() always
        // have an object to call on.
        parcel.writeString(this.mStatus.name());
        parcel.writeLong(this.mCreationDate.getTime());
        parcel.writeLong(this.mReadDate.getTime());
        // The strings go in the order content, creator name, message id, ticket id, the same order
        // the parcel constructor reads them.
        parcel.writeString(this.mContent);
        parcel.writeString(this.mCreatorName);
        parcel.writeString(this.mIdMessage);
        parcel.writeString(this.mIdTicket);
    }
}
