package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.part.EQConnectionKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the connection service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "connection_kpi")
public class EQConnectionKpi extends EQKpiBase {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "connection_kpi_id", generatedId = true)
    private int mId;

    /** connection kpi part */
    @DatabaseField(columnName = "connection_kpi_connection_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQConnectionKpiPart mConnectionKpiPart = new EQConnectionKpiPart();

    public EQConnectionKpiPart getConnectionKpiPart() {
        return mConnectionKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQConnectionKpi() {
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
        return mConnectionKpiPart.formatKpi();
    }
}
