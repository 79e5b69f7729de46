/*
 * Records how an event questionnaire ended as a KPI part in the event_questionnaire_kpipart table,
 * with an ORMLite-generated id and a nullable end code.
 */
package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

@DatabaseTable(tableName = "event_questionnaire_kpipart")
public class EventQuestionnaireKpiPart extends KpiPart {
    public static final int END_ID_CANCEL = 5;
    public static final int END_ID_FAILURE = 2;
    public static final int END_ID_SUCCES = 1;
    public static final int END_ID_TIMEOUT = 4;
    public static final String FIELD_ID = "event_questionnaire_part_id";
    public static final String TABLE_NAME = "event_questionnaire_kpipart";
    private static final long serialVersionUID = 1;
    @DatabaseField(columnName = "event_questionnaire_end_id")
    private Integer mEndId = null;
    @DatabaseField(columnName = "event_questionnaire_part_id", generatedId = true)
    private int mId;

    @Override
    public String formatKpi() {
        return toString();
    }

    @Override
    public int getId() {
        return this.mId;
    }

    public Integer getProtoEndId() {
        return this.mEndId;
    }

    public void setEndId(Integer endId) {
        this.mEndId = endId;
    }

    /**
     * formatKpi and toString both return EQManagerUtils.toDbString applied to the end code alone,
     * so the id is not part of the text.
     */
    @Override
    public String toString() {
        return EQManagerUtils.toDbString(this.mEndId);
    }
}
