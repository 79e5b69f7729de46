package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the data app service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "data_app_kpi")
public class EQDataAppKpi extends EQKpiBase {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "data_app_kpi_id", generatedId = true)
    private int mId;

    /**
     * Default constructor, for the database
     */
    public EQDataAppKpi() {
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
        return null;
    }
}
