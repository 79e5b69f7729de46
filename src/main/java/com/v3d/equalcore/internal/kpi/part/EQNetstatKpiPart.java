package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the netstat values, stored in its own table.
 */
@DatabaseTable(tableName = EQNetstatKpiPart.TABLE_NAME)
public class EQNetstatKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "netstat_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "netstat_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** session time */
    @DatabaseField(columnName = "netstat_session_time")
    private Long mSessionTime;

    /** timestamp */
    @DatabaseField(columnName = "netstat_timestamp")
    private Integer mTimestamp;

    /** last radio */
    @DatabaseField(columnName = "netstat_last_radio", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQRadioKpiPart mLastRadio;

    public Long getSessionTime() {
        return mSessionTime;
    }

    /**
     * Default constructor
     */
    public EQNetstatKpiPart() {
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
        return toDbString(mSessionTime) + ";" + toDbString(mTimestamp) + ";" + toDbString(mLastRadio);
    }

    @Override
    public String toString() {
        return "EQNetstatKpiPart{" + "mSessionTime=" + mSessionTime + ", " + "mTimestamp=" + mTimestamp + ", " + "mLastRadio=" + mLastRadio + "}";
    }

    /**
     * Constructor for a session of the given duration (s) ending at the given time (epoch s), with
     * the last radio seen under coverage
     */
    public EQNetstatKpiPart(int pDuration, int pTimestamp, EQRadioKpiPart pLastRadio) {
        mSessionTime = (long) pDuration;
        mTimestamp = pTimestamp;
        mLastRadio = pLastRadio;
    }
}
