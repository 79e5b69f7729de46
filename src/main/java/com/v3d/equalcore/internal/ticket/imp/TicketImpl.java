/*
 * Exposes a stored ticket record and its messages through the public ticket interface, and lets
 * Android Parcel code pass it between components. Most getters read the record's ticket part at
 * call time. Only the location is worked out once, in the constructor, from the record's GPS data
 * and the ticket part's address. The parcel constructor and writeToParcel handle the fields in the
 * same order: location, survey, messages, record.
 */
package com.v3d.equalcore.internal.ticket.imp;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.external.manager.ticket.EQTicketLocation;
import com.v3d.equalcore.external.manager.ticket.TicketSurveyData;
import com.v3d.equalcore.external.manager.ticket.EQTicket;
import com.v3d.equalcore.external.manager.ticket.EQTicketMessage;
import com.v3d.equalcore.internal.kpi.base.EQTicketKpi;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTicketKpiPart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import k.e.b.a.log.LogUtil;

public class TicketImpl implements EQTicket, Serializable {
    /**
     * Android's Parcel code uses CREATOR to rebuild instances written by writeToParcel.
     */
    public static final Parcelable.Creator<TicketImpl> CREATOR = new Parcelable.Creator<TicketImpl>() {
        @Override
        public TicketImpl createFromParcel(Parcel parcel) {
            return new TicketImpl(parcel);
        }

        @Override
        public TicketImpl[] newArray(int size) {
            return new TicketImpl[size];
        }
    };

    /**
     * Only the parcel constructor sets mSurvey; the public constructor leaves it null, and
     * getSurveyData reads the record instead of this field.
     */
    private EQSurvey mSurvey;

    private List<EQTicketMessage> mListMessages;

    private EQTicketKpi mTicketKpi;

    private EQTicketLocation mTicketLocation;

    @Override
    public int describeContents() {
        return 0;
    }

    public TicketImpl(EQTicketKpi ticketKpi, List<EQTicketMessage> messages) {
        LogUtil.verbose("TicketManager", "TicketImpl()");
        this.mTicketKpi = ticketKpi;
        this.mListMessages = messages;

        // Parse the location of tickets
        EQGpsKpiPart gpsBean = ticketKpi.getGpsInfos();
        // Without GPS data the location stays null; a missing ticket part only drops the address
        // and keeps the coordinates.
        if (gpsBean != null) {
            String location = ticketKpi.getTicketKpiPart() != null ? ticketKpi.getTicketKpiPart().getAddress() : null;
            this.mTicketLocation = new EQTicketLocation(gpsBean.getLatitude(), gpsBean.getLongitude(), location);
        }
    }

    @Override
    public EQTicketLocation getLocation() {
        return this.mTicketLocation;
    }

    @Override
    public List<EQTicketMessage> getMessages() {
        return this.mListMessages;
    }

    /**
     * This getter and the date and survey getters below return null only when no record is held;
     * otherwise they read the record's ticket part directly, so it is expected to be present.
     */
    @Override
    public String getId() {
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            return ticketKpi.getTicketKpiPart().getTicketId();
        }
        return null;
    }

    @Override
    public Date getCreationDate() {
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            return ticketKpi.getDate();
        }
        return null;
    }

    @Override
    public Date getIssueDate() {
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            // The issue timestamp is read as epoch milliseconds and unboxed, so it must be set on
            // the ticket part.
            return new Date(ticketKpi.getTicketKpiPart().getIssueTimestamp().longValue());
        }
        return null;
    }

    @Override
    public Date getCloseDate() {
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            return ticketKpi.getTicketKpiPart().getCloseDate();
        }
        return null;
    }

    @Override
    public Date getReopenedDate() {
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            return ticketKpi.getTicketKpiPart().getReopenedDate();
        }
        return null;
    }

    @Override
    public Date getLastUpdateDate() {
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            return ticketKpi.getTicketKpiPart().getLastUpdateDate();
        }
        return null;
    }

    @Override
    public TicketSurveyData getSurveyData() {
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            // Each call builds a new TicketSurveyData wrapper around the ticket part's survey.
            return new TicketSurveyData(ticketKpi.getTicketKpiPart().getSurvey());
        }
        return null;
    }

    @Override
    public String getExternalStatus() {
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            // Unlike the getters above, this one also returns null when the ticket part is
            // missing.
            EQTicketKpiPart ticketKpiPart = ticketKpi.getTicketKpiPart();
            if (ticketKpiPart != null) {
                return ticketKpiPart.getExternalStatus();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        String str;
        EQTicketKpi ticketKpi = this.mTicketKpi;
        if (ticketKpi != null) {
            str = ticketKpi.getTicketKpiPart().getTicketId();
        } else {
            str = null;
        }
        // Each call to toString also logs the identifier at info level.
        LogUtil.info("TicketManager", "ID = " + str);
        return "Ticket identifier = " + str;
    }

    private TicketImpl(Parcel parcel) {
        this.mTicketLocation = (EQTicketLocation) parcel.readSerializable();
        this.mSurvey = (EQSurvey) parcel.readParcelable(EQSurvey.class.getClassLoader());
        // readList fills a list it is given, so an empty ArrayList is created first; the class
        // loaders let Android find the concrete message and survey classes.
        this.mListMessages = new ArrayList();
        parcel.readList(this.mListMessages, EQTicketMessage.class.getClassLoader());
        this.mTicketKpi = (EQTicketKpi) parcel.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes must stay in the same order as the reads in the parcel constructor, or values
        // land in the wrong fields; the location and the record travel as Serializable objects.
        parcel.writeSerializable(this.mTicketLocation);
        parcel.writeParcelable(this.mSurvey, 0);
        parcel.writeList(this.mListMessages);
        parcel.writeSerializable(this.mTicketKpi);
    }
}
