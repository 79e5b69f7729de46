package com.v3d.equalcore.internal.kpi.part;

import java.util.Date;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the ticket values, stored in its own table.
 */
@DatabaseTable(tableName = EQTicketKpiPart.TABLE_NAME)
public class EQTicketKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "ticket_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "ticket_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** external status */
    @DatabaseField(columnName = "ticket_external_status")
    private String mExternalStatus;

    /** address */
    @DatabaseField(columnName = "ticket_address")
    private String mAddress;

    /** ticket id */
    @DatabaseField(columnName = "ticket_ticket_id")
    private String mTicketId;

    /** issue timestamp */
    @DatabaseField(columnName = "ticket_issue_timestamp")
    private Long mIssueTimestamp;

    /** close date */
    @DatabaseField(columnName = "ticket_close_date")
    private Date mCloseDate;

    /** reopened date */
    @DatabaseField(columnName = "ticket_reopened_date")
    private Date mReopenedDate;

    /** last update date */
    @DatabaseField(columnName = "ticket_last_update_date")
    private Date mLastUpdateDate;

    /** survey */
    @DatabaseField(columnName = "ticket_survey")
    private Integer mSurvey;

    public String getExternalStatus() {
        return mExternalStatus;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getTicketId() {
        return mTicketId;
    }

    public Long getIssueTimestamp() {
        return mIssueTimestamp;
    }

    public Date getCloseDate() {
        return mCloseDate;
    }

    public Date getReopenedDate() {
        return mReopenedDate;
    }

    public Date getLastUpdateDate() {
        return mLastUpdateDate;
    }

    public Integer getSurvey() {
        return mSurvey;
    }

    /**
     * Default constructor
     */
    public EQTicketKpiPart() {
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
        return toDbString(mExternalStatus) + ";" + toDbString(mAddress) + ";" + toDbString(mTicketId) + ";" + toDbString(mIssueTimestamp) + ";" + toDbString(mCloseDate) + ";" + toDbString(mReopenedDate) + ";" + toDbString(mLastUpdateDate) + ";" + toDbString(mSurvey);
    }

    @Override
    public String toString() {
        return "EQTicketKpiPart{" + "mExternalStatus=" + mExternalStatus + ", " + "mAddress=" + mAddress + ", " + "mTicketId=" + mTicketId + ", " + "mIssueTimestamp=" + mIssueTimestamp + ", " + "mCloseDate=" + mCloseDate + ", " + "mReopenedDate=" + mReopenedDate + ", " + "mLastUpdateDate=" + mLastUpdateDate + ", " + "mSurvey=" + mSurvey + "}";
    }
}
