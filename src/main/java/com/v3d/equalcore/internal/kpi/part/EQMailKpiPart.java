package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the mail values, stored in its own table.
 */
@DatabaseTable(tableName = EQMailKpiPart.TABLE_NAME)
public class EQMailKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "mail_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "mail_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** end id */
    @DatabaseField(columnName = "mail_end_id")
    private Integer mEndId;

    /** terminaison code */
    @DatabaseField(columnName = "mail_terminaison_code")
    private String mTerminaisonCode;

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setTerminaisonCode(String pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    /**
     * Default constructor
     */
    public EQMailKpiPart() {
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
        return toDbString(mEndId) + ";" + toDbString(mTerminaisonCode);
    }

    @Override
    public String toString() {
        return "EQMailKpiPart{" + "mEndId=" + mEndId + ", " + "mTerminaisonCode=" + mTerminaisonCode + "}";
    }
}
