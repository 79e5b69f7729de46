package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the mms values, stored in its own table.
 */
@DatabaseTable(tableName = EQMmsKpiPart.TABLE_NAME)
public class EQMmsKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "mms_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "mms_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** end id */
    @DatabaseField(columnName = "mms_end_id")
    private Integer mEndId;

    /** direction */
    @DatabaseField(columnName = "mms_direction")
    private Integer mDirection;

    /** phone number of the other party */
    @DatabaseField(columnName = "mms_phone_number")
    private String mPhoneNumber;

    /** content length, in bytes */
    @DatabaseField(columnName = "mms_content_length")
    private Long mContentLength;

    /** transfer time, in ms */
    @DatabaseField(columnName = "mms_transfer_time")
    private Long mTransferTime;

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setDirection(int pDirection) {
        mDirection = pDirection;
    }

    public void setPhoneNumber(String pPhoneNumber) {
        mPhoneNumber = pPhoneNumber;
    }

    public void setContentLength(long pContentLength) {
        mContentLength = pContentLength;
    }

    public void setTransferTime(long pTransferTime) {
        mTransferTime = pTransferTime;
    }

    /**
     * Default constructor
     */
    public EQMmsKpiPart() {
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * @return the fields of this part, ';'-separated, \\N for a missing value
     */
    @Override
    public String formatKpi() {
        return toDbString(mEndId) + ";" + toDbString(mDirection) + ";" + toDbString(mPhoneNumber) + ";" + toDbString(mContentLength) + ";" + toDbString(mTransferTime);
    }

    @Override
    public String toString() {
        return "EQMmsKpiPart{" + "mEndId=" + mEndId + ", " + "mDirection=" + mDirection + ", " + "mPhoneNumber=" + mPhoneNumber + ", " + "mContentLength=" + mContentLength + ", " + "mTransferTime=" + mTransferTime + "}";
    }
}
