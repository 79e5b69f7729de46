package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the technology values, stored in its own table.
 */
@DatabaseTable(tableName = EQTechnologyKpiPart.TABLE_NAME)
public class EQTechnologyKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "technology_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "technology_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** technology bearer */
    @DatabaseField(columnName = "technology_technology_bearer", dataType = DataType.ENUM_STRING)
    private EQNetworkType mTechnologyBearer;

    public EQNetworkType getTechnologyBearer() {
        return mTechnologyBearer;
    }

    /**
     * @return the detailed generation of the bearer, null when unknown
     */
    public EQNetworkDetailedGeneration getProtoTechnologyBearerNorm() {
        return mTechnologyBearer != null ? mTechnologyBearer.getNorm() : null;
    }

    /**
     * @return the key of the bearer, null when unknown
     */
    public Integer getProtoTechnologyBearerKey() {
        return mTechnologyBearer != null ? mTechnologyBearer.getKey() : null;
    }

    public void setTechnologyBearer(EQNetworkType pTechnologyBearer) {
        mTechnologyBearer = pTechnologyBearer;
    }

    /**
     * Default constructor
     */
    public EQTechnologyKpiPart() {
    }

    /**
     * Copy constructor
     */
    public EQTechnologyKpiPart(EQTechnologyKpiPart pSource) {
        mTechnologyBearer = pSource.mTechnologyBearer;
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
        return toDbString(mTechnologyBearer);
    }

    @Override
    public String toString() {
        return "EQTechnologyKpiPart{" + "mTechnologyBearer=" + mTechnologyBearer + "}";
    }

    /**
     * Builds a part whose bearer is the first network type of the given generation
     */
    public EQTechnologyKpiPart(EQNetworkGeneration pGeneration) {
        for (EQNetworkType lType : EQNetworkType.values()) {
            if (lType.getGeneration() == pGeneration) {
                mTechnologyBearer = lType;
                break;
            }
        }
    }
}
