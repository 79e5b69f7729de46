package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the memory values, stored in its own table.
 */
@DatabaseTable(tableName = EQMemoryKpiPart.TABLE_NAME)
public class EQMemoryKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "memory_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "memory_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** memory used */
    @DatabaseField(columnName = "memory_memory_used")
    private Long mMemoryUsed;

    /** memory total */
    @DatabaseField(columnName = "memory_memory_total")
    private Long mMemoryTotal;

    /** sd memory used */
    @DatabaseField(columnName = "memory_sd_memory_used")
    private Long mSdMemoryUsed;

    /** sd memory total */
    @DatabaseField(columnName = "memory_sd_memory_total")
    private Long mSdMemoryTotal;

    /** ram used */
    @DatabaseField(columnName = "memory_ram_used")
    private Long mRamUsed;

    /** ram total */
    @DatabaseField(columnName = "memory_ram_total")
    private Long mRamTotal;

    public void setMemoryUsed(long pMemoryUsed) {
        mMemoryUsed = pMemoryUsed;
    }

    public void setMemoryTotal(long pMemoryTotal) {
        mMemoryTotal = pMemoryTotal;
    }

    public void setSdMemoryUsed(long pSdMemoryUsed) {
        mSdMemoryUsed = pSdMemoryUsed;
    }

    public void setSdMemoryTotal(long pSdMemoryTotal) {
        mSdMemoryTotal = pSdMemoryTotal;
    }

    public void setRamUsed(long pRamUsed) {
        mRamUsed = pRamUsed;
    }

    public void setRamTotal(long pRamTotal) {
        mRamTotal = pRamTotal;
    }

    /**
     * Default constructor
     */
    public EQMemoryKpiPart() {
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
        return toDbString(mMemoryUsed) + ";" + toDbString(mMemoryTotal) + ";" + toDbString(mSdMemoryUsed) + ";" + toDbString(mSdMemoryTotal) + ";" + toDbString(mRamUsed) + ";" + toDbString(mRamTotal);
    }

    @Override
    public String toString() {
        return "EQMemoryKpiPart{" + "mMemoryUsed=" + mMemoryUsed + ", " + "mMemoryTotal=" + mMemoryTotal + ", " + "mSdMemoryUsed=" + mSdMemoryUsed + ", " + "mSdMemoryTotal=" + mSdMemoryTotal + ", " + "mRamUsed=" + mRamUsed + ", " + "mRamTotal=" + mRamTotal + "}";
    }
}
