package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.internal.provider.impl.connection.model.ApnModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the apn values, stored in its own table.
 */
@DatabaseTable(tableName = EQApnKpiPart.TABLE_NAME)
public class EQApnKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "apn_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "apn_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** apn */
    @DatabaseField(columnName = "apn_apn", dataType = DataType.SERIALIZABLE)
    private ApnModel mApn;

    public ApnModel getApn() {
        return mApn;
    }

    public void setApn(ApnModel pApn) {
        mApn = pApn;
    }

    /**
     * Default constructor
     */
    public EQApnKpiPart() {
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
        return toDbString(mApn);
    }

    @Override
    public String toString() {
        return "EQApnKpiPart{" + "mApn=" + mApn + "}";
    }
}
