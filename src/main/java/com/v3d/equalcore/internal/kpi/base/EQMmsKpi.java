package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.part.EQMmsKpiPart;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the mms service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "mms_kpi")
public class EQMmsKpi extends EQKpiBase {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "mms_kpi_id", generatedId = true)
    private int mId;

    /** mms kpi part */
    @DatabaseField(columnName = "mms_kpi_mms_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQMmsKpiPart mMmsKpiPart = new EQMmsKpiPart();

    public EQMmsKpiPart getMmsKpiPart() {
        return mMmsKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQMmsKpi() {
    }

    /**
     * Constructor for a new mms KPI in the given mode
     */
    public EQMmsKpi(EQServiceMode pMode) {
        super(EQService.MMS, pMode);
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
        return mMmsKpiPart.formatKpi();
    }
}
