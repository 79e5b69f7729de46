package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the isho values, stored in its own table.
 */
@DatabaseTable(tableName = EQIshoKpiPart.TABLE_NAME)
public class EQIshoKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "isho_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "isho_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** voice identifier */
    @DatabaseField(columnName = "isho_voice_identifier")
    private Long mVoiceIdentifier;

    /** change type */
    @DatabaseField(columnName = "isho_change_type", dataType = DataType.ENUM_STRING)
    private EQIshoChangeType mChangeType;

    /**
     * @return the ordinal of the change type, null when unset
     */
    public Integer getProtoChangeType() {
        return mChangeType != null ? mChangeType.ordinal() : null;
    }

    public Long getProtoVoiceIdentifier() {
        return mVoiceIdentifier;
    }

    public void setVoiceIdentifier(Long pVoiceIdentifier) {
        mVoiceIdentifier = pVoiceIdentifier;
    }

    public void setChangeType(EQIshoChangeType pChangeType) {
        mChangeType = pChangeType;
    }

    /**
     * Default constructor
     */
    public EQIshoKpiPart() {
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
        return toDbString(mVoiceIdentifier) + ";" + toDbString(mChangeType);
    }

    @Override
    public String toString() {
        return "EQIshoKpiPart{" + "mVoiceIdentifier=" + mVoiceIdentifier + ", " + "mChangeType=" + mChangeType + "}";
    }

    /**
     * Kind of call or session the handover happened in; stored by ordinal, so new kinds must be
     * appended at the end.
     */
    public enum EQIshoChangeType {
        VOICE,
        DATA
    }
}
