package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.internal.provider.EQKpiEvents;
import java.util.HashMap;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of a time-based monitoring KPI: duration of the period and the last value of each event, keyed by the event server id.
 */
@DatabaseTable(tableName = EQTbmKpiPart.TABLE_NAME)
public class EQTbmKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "tbm_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "tbm_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** duration */
    @DatabaseField(columnName = "tbm_duration")
    private Long mDuration;

    /** terminaison code msg */
    @DatabaseField(columnName = "tbm_terminaison_code_msg")
    private String mTerminaisonCodeMsg;

    /** values */
    @DatabaseField(columnName = "tbm_values", dataType = DataType.SERIALIZABLE)
    private HashMap<Integer, String> mValues = new HashMap<>();

    public HashMap<Integer, String> getValues() {
        return mValues;
    }

    public Long getDuration() {
        return mDuration;
    }

    public String getTerminaisonCodeMsg() {
        return mTerminaisonCodeMsg;
    }

    public String getProtoTerminaisonCodeMsg() {
        return mTerminaisonCodeMsg;
    }

    /**
     * @return the duration as the 32-bit value of the message, null when unset
     */
    public Integer getProtoDuration() {
        return mDuration != null ? Integer.valueOf(mDuration.intValue()) : null;
    }

    public void setDuration(Long pDuration) {
        mDuration = pDuration;
    }

    public void setTerminaisonCodeMsg(String pTerminaisonCodeMsg) {
        mTerminaisonCodeMsg = pTerminaisonCodeMsg;
    }

    /**
     * Default constructor
     */
    public EQTbmKpiPart() {
    }

    /**
     * Copy constructor
     */
    public EQTbmKpiPart(EQTbmKpiPart pSource) {
        mDuration = pSource.mDuration;
        mTerminaisonCodeMsg = pSource.mTerminaisonCodeMsg;
        mValues = pSource.mValues != null ? new HashMap<>(pSource.mValues) : null;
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
        return toDbString(mDuration) + ";" + toDbString(mTerminaisonCodeMsg) + ";" + toDbString(mValues);
    }

    @Override
    public String toString() {
        return "EQTbmKpiPart{" + "mDuration=" + mDuration + ", " + "mTerminaisonCodeMsg=" + mTerminaisonCodeMsg + ", " + "mValues=" + mValues + "}";
    }

    /**
     * Records the last value of the given event for this period, keyed by the event's server id
     */
    public void addValue(EQKpiEvents pEvent, String pValue) {
        mValues.put(pEvent.getServerId(), pValue);
    }
}
