package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the custom values, stored in its own table.
 */
@DatabaseTable(tableName = EQCustomKpiPart.TABLE_NAME)
public class EQCustomKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "custom_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "custom_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** custom string1 */
    @DatabaseField(columnName = "custom_custom_string1")
    private String mCustomString1;

    /** custom string2 */
    @DatabaseField(columnName = "custom_custom_string2")
    private String mCustomString2;

    /** custom string3 */
    @DatabaseField(columnName = "custom_custom_string3")
    private String mCustomString3;

    /** custom integer1 */
    @DatabaseField(columnName = "custom_custom_integer1")
    private Integer mCustomInteger1;

    /** custom integer2 */
    @DatabaseField(columnName = "custom_custom_integer2")
    private Integer mCustomInteger2;

    /** custom integer3 */
    @DatabaseField(columnName = "custom_custom_integer3")
    private Integer mCustomInteger3;

    /** custom double1 */
    @DatabaseField(columnName = "custom_custom_double1")
    private Double mCustomDouble1;

    /** custom double2 */
    @DatabaseField(columnName = "custom_custom_double2")
    private Double mCustomDouble2;

    /** custom double3 */
    @DatabaseField(columnName = "custom_custom_double3")
    private Double mCustomDouble3;

    public void setCustomString1(String pCustomString1) {
        mCustomString1 = pCustomString1;
    }

    public void setCustomString2(String pCustomString2) {
        mCustomString2 = pCustomString2;
    }

    public void setCustomString3(String pCustomString3) {
        mCustomString3 = pCustomString3;
    }

    public void setCustomInteger1(Integer pCustomInteger1) {
        mCustomInteger1 = pCustomInteger1;
    }

    public void setCustomInteger2(Integer pCustomInteger2) {
        mCustomInteger2 = pCustomInteger2;
    }

    public void setCustomInteger3(Integer pCustomInteger3) {
        mCustomInteger3 = pCustomInteger3;
    }

    public void setCustomDouble1(Double pCustomDouble1) {
        mCustomDouble1 = pCustomDouble1;
    }

    public void setCustomDouble2(Double pCustomDouble2) {
        mCustomDouble2 = pCustomDouble2;
    }

    public void setCustomDouble3(Double pCustomDouble3) {
        mCustomDouble3 = pCustomDouble3;
    }

    /**
     * Default constructor
     */
    public EQCustomKpiPart() {
    }

    /**
     * Copy constructor
     */
    public EQCustomKpiPart(EQCustomKpiPart pSource) {
        mCustomString1 = pSource.mCustomString1;
        mCustomString2 = pSource.mCustomString2;
        mCustomString3 = pSource.mCustomString3;
        mCustomInteger1 = pSource.mCustomInteger1;
        mCustomInteger2 = pSource.mCustomInteger2;
        mCustomInteger3 = pSource.mCustomInteger3;
        mCustomDouble1 = pSource.mCustomDouble1;
        mCustomDouble2 = pSource.mCustomDouble2;
        mCustomDouble3 = pSource.mCustomDouble3;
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
        return toDbString(mCustomString1) + ";" + toDbString(mCustomString2) + ";" + toDbString(mCustomString3) + ";" + toDbString(mCustomInteger1) + ";" + toDbString(mCustomInteger2) + ";" + toDbString(mCustomInteger3) + ";" + toDbString(mCustomDouble1) + ";" + toDbString(mCustomDouble2) + ";" + toDbString(mCustomDouble3);
    }

    @Override
    public String toString() {
        return "EQCustomKpiPart{" + "mCustomString1=" + mCustomString1 + ", " + "mCustomString2=" + mCustomString2 + ", " + "mCustomString3=" + mCustomString3 + ", " + "mCustomInteger1=" + mCustomInteger1 + ", " + "mCustomInteger2=" + mCustomInteger2 + ", " + "mCustomInteger3=" + mCustomInteger3 + ", " + "mCustomDouble1=" + mCustomDouble1 + ", " + "mCustomDouble2=" + mCustomDouble2 + ", " + "mCustomDouble3=" + mCustomDouble3 + "}";
    }
}
