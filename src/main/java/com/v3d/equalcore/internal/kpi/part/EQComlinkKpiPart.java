package com.v3d.equalcore.internal.kpi.part;

import java.util.Date;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the comlink values, stored in its own table.
 */
@DatabaseTable(tableName = EQComlinkKpiPart.TABLE_NAME)
public class EQComlinkKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "comlink_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "comlink_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** message i d */
    @DatabaseField(columnName = "comlink_message_i_d")
    private Integer mMessageID;

    /** title */
    @DatabaseField(columnName = "comlink_title")
    private String mTitle;

    /** content */
    @DatabaseField(columnName = "comlink_content")
    private String mContent;

    /** reception date */
    @DatabaseField(columnName = "comlink_reception_date")
    private Date mReceptionDate;

    /** expiration date */
    @DatabaseField(columnName = "comlink_expiration_date")
    private Date mExpirationDate;

    /** read k p i status */
    @DatabaseField(columnName = "comlink_read_k_p_i_status")
    private Integer mReadKPIStatus;

    /** reception k p i status */
    @DatabaseField(columnName = "comlink_reception_k_p_i_status")
    private Integer mReceptionKPIStatus;

    /** read status */
    @DatabaseField(columnName = "comlink_read_status")
    private Integer mReadStatus;

    /** receipt type */
    @DatabaseField(columnName = "comlink_receipt_type")
    private String mReceiptType;

    public Integer getReadStatus() {
        return mReadStatus;
    }

    public Integer getMessageID() {
        return mMessageID;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public Date getReceptionDate() {
        return mReceptionDate;
    }

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    public Integer getReadKPIStatus() {
        return mReadKPIStatus;
    }

    public Integer getReceptionKPIStatus() {
        return mReceptionKPIStatus;
    }

    /**
     * @return the id of the message, as set through {@link #setMessageID(int)}
     */
    public Integer getMessageId() {
        return mMessageID;
    }

    public void setMessageID(int pMessageID) {
        mMessageID = pMessageID;
    }

    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    public void setContent(String pContent) {
        mContent = pContent;
    }

    public void setReceptionDate(Date pReceptionDate) {
        mReceptionDate = pReceptionDate;
    }

    public void setExpirationDate(Date pExpirationDate) {
        mExpirationDate = pExpirationDate;
    }

    public void setReadKPIStatus(int pReadKPIStatus) {
        mReadKPIStatus = pReadKPIStatus;
    }

    public void setReceptionKPIStatus(int pReceptionKPIStatus) {
        mReceptionKPIStatus = pReceptionKPIStatus;
    }

    public void setReadStatus(int pReadStatus) {
        mReadStatus = pReadStatus;
    }

    public void setReceiptType(String pReceiptType) {
        mReceiptType = pReceiptType;
    }

    /**
     * Default constructor
     */
    public EQComlinkKpiPart() {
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
        return toDbString(mMessageID) + ";" + toDbString(mTitle) + ";" + toDbString(mContent) + ";" + toDbString(mReceptionDate) + ";" + toDbString(mExpirationDate) + ";" + toDbString(mReadKPIStatus) + ";" + toDbString(mReceptionKPIStatus) + ";" + toDbString(mReadStatus) + ";" + toDbString(mReceiptType);
    }

    @Override
    public String toString() {
        return "EQComlinkKpiPart{" + "mMessageID=" + mMessageID + ", " + "mTitle=" + mTitle + ", " + "mContent=" + mContent + ", " + "mReceptionDate=" + mReceptionDate + ", " + "mExpirationDate=" + mExpirationDate + ", " + "mReadKPIStatus=" + mReadKPIStatus + ", " + "mReceptionKPIStatus=" + mReceptionKPIStatus + ", " + "mReadStatus=" + mReadStatus + ", " + "mReceiptType=" + mReceiptType + "}";
    }
}
