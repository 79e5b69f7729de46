package com.v3d.equalcore.internal.kpi.base;

import java.util.Date;
import com.v3d.equalcore.internal.kpi.part.EQComlinkKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.external.manager.message.EQMessageStatus;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import android.os.Parcel;

/**
 * KPI of the comlink service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "comlink_kpi")
public class EQComlinkKpi extends EQKpiBase implements EQMessage {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "comlink_kpi_id", generatedId = true)
    private int mId;

    /** comlink kpi part */
    @DatabaseField(columnName = "comlink_kpi_comlink_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQComlinkKpiPart mComlinkKpiPart = new EQComlinkKpiPart();

    public EQComlinkKpiPart getComlinkKpiPart() {
        return mComlinkKpiPart;
    }

    public void setComlinkKpiPart(EQComlinkKpiPart pComlinkKpiPart) {
        mComlinkKpiPart = pComlinkKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQComlinkKpi() {
    }

    /**
     * Constructor for a new comlink KPI in the given mode
     */
    public EQComlinkKpi(EQServiceMode pMode) {
        super(EQService.COMLINK, pMode);
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Duration is not tracked for this KPI
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    protected String getFormattedKpi() {
        return mComlinkKpiPart.formatKpi();
    }

    @Override
    public String getContent() {
        return mComlinkKpiPart.getContent();
    }

    @Override
    public String getTitle() {
        return mComlinkKpiPart.getTitle();
    }

    /**
     * @return the id of the message on the server
     */
    @Override
    public int getMessageId() {
        return mComlinkKpiPart.getMessageID() != null ? mComlinkKpiPart.getMessageID() : -1;
    }

    /**
     * @return the date the message was received
     */
    @Override
    public Date getStartDate() {
        return mComlinkKpiPart.getReceptionDate();
    }

    /**
     * @return the date the message expires
     */
    @Override
    public Date getEndDate() {
        return mComlinkKpiPart.getExpirationDate();
    }

    /**
     * @return the status matching the read status key of the part, null when none matches
     */
    @Override
    public EQMessageStatus getStatus() {
        for (EQMessageStatus lStatus : EQMessageStatus.values()) {
            if (mComlinkKpiPart.getReadStatus() != null && lStatus.getKey() == mComlinkKpiPart.getReadStatus()) {
                return lStatus;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the layout of EQMessageImpl, so the application reads it back as such.
     */
    @Override
    public void writeToParcel(Parcel pDest, int pFlags) {
        pDest.writeInt(getId());
        pDest.writeInt(getMessageId());
        pDest.writeString(getTitle());
        pDest.writeString(getContent());
        pDest.writeLong(getStartDate() != null ? getStartDate().getTime() : -1);
        pDest.writeLong(getEndDate() != null ? getEndDate().getTime() : -1);
        pDest.writeInt(getStatus() == null ? -1 : getStatus().ordinal());
    }
}
