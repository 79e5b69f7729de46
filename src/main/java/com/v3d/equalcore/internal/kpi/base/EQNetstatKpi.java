package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.external.manager.result.data.full.EQNetstatData;
import com.v3d.equalcore.internal.kpi.part.EQNetstatKpiPart;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the netstat service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "netstat_kpi")
public class EQNetstatKpi extends EQKpiBase implements EQNetstatData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "netstat_kpi_id", generatedId = true)
    private int mId;

    /** netstat kpi part */
    @DatabaseField(columnName = "netstat_kpi_netstat_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQNetstatKpiPart mNetstatKpiPart = new EQNetstatKpiPart();

    public EQNetstatKpiPart getNetstatKpiPart() {
        return mNetstatKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQNetstatKpi() {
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
        return mNetstatKpiPart.formatKpi();
    }

    /**
     * Constructor for a netstat KPI in the given mode with its part
     */
    public EQNetstatKpi(EQServiceMode pMode, EQNetstatKpiPart pNetstatKpiPart) {
        super(EQService.NETSTAT, pMode);
        mNetstatKpiPart = pNetstatKpiPart;
    }
}
