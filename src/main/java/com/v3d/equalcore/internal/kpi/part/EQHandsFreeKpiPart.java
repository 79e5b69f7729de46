package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.external.manager.result.enums.ProximityType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the hands free values, stored in its own table.
 */
@DatabaseTable(tableName = EQHandsFreeKpiPart.TABLE_NAME)
public class EQHandsFreeKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "hands_free_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "hands_free_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** call status */
    @DatabaseField(columnName = "hands_free_call_status", dataType = DataType.ENUM_STRING)
    private HandsFreeVoiceStatus mCallStatus;

    /** proximity type */
    @DatabaseField(columnName = "hands_free_proximity_type", dataType = DataType.ENUM_STRING)
    private ProximityType mProximityType;

    /** hands free type */
    @DatabaseField(columnName = "hands_free_hands_free_type", dataType = DataType.ENUM_STRING)
    private HandsFreeType mHandsFreeType;

    /** duration in seconds */
    @DatabaseField(columnName = "hands_free_duration_in_seconds")
    private Integer mDurationInSeconds;

    /** count */
    @DatabaseField(columnName = "hands_free_count")
    private Integer mCount;

    /** duration */
    @DatabaseField(columnName = "hands_free_duration")
    private Long mDuration;

    public Integer getDurationInSeconds() {
        return mDurationInSeconds;
    }

    public Integer getCount() {
        return mCount;
    }

    public void setCallStatus(HandsFreeVoiceStatus pCallStatus) {
        mCallStatus = pCallStatus;
    }

    public void setProximityType(ProximityType pProximityType) {
        mProximityType = pProximityType;
    }

    public void setHandsFreeType(HandsFreeType pHandsFreeType) {
        mHandsFreeType = pHandsFreeType;
    }

    public void setDurationInSeconds(Integer pDurationInSeconds) {
        mDurationInSeconds = pDurationInSeconds;
    }

    public void setCount(Integer pCount) {
        mCount = pCount;
    }

    public void setDuration(Long pDuration) {
        mDuration = pDuration;
    }

    /**
     * Default constructor
     */
    public EQHandsFreeKpiPart() {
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
        return toDbString(mCallStatus) + ";" + toDbString(mProximityType) + ";" + toDbString(mHandsFreeType) + ";" + toDbString(mDurationInSeconds) + ";" + toDbString(mCount) + ";" + toDbString(mDuration);
    }

    @Override
    public String toString() {
        return "EQHandsFreeKpiPart{" + "mCallStatus=" + mCallStatus + ", " + "mProximityType=" + mProximityType + ", " + "mHandsFreeType=" + mHandsFreeType + ", " + "mDurationInSeconds=" + mDurationInSeconds + ", " + "mCount=" + mCount + ", " + "mDuration=" + mDuration + "}";
    }

    /**
     * @return the hands-free type, for the protocol buffer
     */
    public HandsFreeType getProtocolHandsFreeType() {
        return mHandsFreeType;
    }

    /**
     * @return the call status, for the protocol buffer
     */
    public HandsFreeVoiceStatus getProtocolCallStatus() {
        return mCallStatus;
    }

    /**
     * @return the proximity type, for the protocol buffer
     */
    public ProximityType getProtocolProximityType() {
        return mProximityType;
    }
}
