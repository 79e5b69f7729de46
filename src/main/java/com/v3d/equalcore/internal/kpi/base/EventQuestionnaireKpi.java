package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.kpi.part.EventQuestionnaireKpiPart;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the event questionnaire service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "event_questionnaire_kpi")
public class EventQuestionnaireKpi extends EQKpiBase {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "event_questionnaire_kpi_id", generatedId = true)
    private int mId;

    /** event questionnaire kpi part */
    @DatabaseField(columnName = "event_questionnaire_kpi_event_questionnaire_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public EventQuestionnaireKpiPart mEventQuestionnaireKpiPart = new EventQuestionnaireKpiPart();

    /**
     * Default constructor, for the database
     */
    public EventQuestionnaireKpi() {
    }

    /**
     * Constructor for a new event_questionnaire KPI in the given mode
     */
    public EventQuestionnaireKpi(EQServiceMode pMode) {
        super(EQService.EVENT_QUESTIONNAIRE, pMode);
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Duration is not tracked for this KPI
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    protected String getFormattedKpi() {
        return mEventQuestionnaireKpiPart.formatKpi();
    }
}
