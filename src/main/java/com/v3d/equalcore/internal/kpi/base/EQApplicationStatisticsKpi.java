package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.part.EQApplicationStatisticsKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the application statistics service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "application_statistics_kpi")
public class EQApplicationStatisticsKpi extends EQKpiBase {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "application_statistics_kpi_id", generatedId = true)
    private int mId;

    /** application statistics kpi part */
    @DatabaseField(columnName = "application_statistics_kpi_application_statistics_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQApplicationStatisticsKpiPart mApplicationStatisticsKpiPart = new EQApplicationStatisticsKpiPart();

    public EQApplicationStatisticsKpiPart getApplicationStatisticsKpiPart() {
        return mApplicationStatisticsKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQApplicationStatisticsKpi() {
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
        return mApplicationStatisticsKpiPart.formatKpi();
    }
}
