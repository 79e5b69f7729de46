package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the screen values, stored in its own table.
 */
@DatabaseTable(tableName = EQScreenKpiPart.TABLE_NAME)
public class EQScreenKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "screen_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "screen_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** screen on */
    @DatabaseField(columnName = "screen_screen_on")
    private Boolean mScreenOn;

    public boolean isScreenOn() {
        return mScreenOn != null ? mScreenOn : false;
    }

    public void setScreenOn(boolean screenOn) {
        mScreenOn = screenOn;
    }

    /**
     * Default constructor
     */
    public EQScreenKpiPart() {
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
        return toDbString(mScreenOn);
    }

    @Override
    public String toString() {
        return "EQScreenKpiPart{" + "mScreenOn=" + mScreenOn + "}";
    }
}
