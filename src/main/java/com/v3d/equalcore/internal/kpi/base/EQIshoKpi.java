package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.external.manager.result.data.full.EQIshoData;
import com.v3d.equalcore.internal.kpi.part.EQIshoKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the isho service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "isho_kpi")
public class EQIshoKpi extends EQKpiBase implements EQIshoData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "isho_kpi_id", generatedId = true)
    private int mId;

    /** isho kpi part */
    @DatabaseField(columnName = "isho_kpi_isho_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIshoKpiPart mIshoKpiPart = new EQIshoKpiPart();

    public EQIshoKpiPart getIshoKpiPart() {
        return mIshoKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQIshoKpi() {
    }

    /**
     * Constructor for a new isho KPI in the given mode
     */
    public EQIshoKpi(EQServiceMode pMode) {
        super(EQService.ISHO, pMode);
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
        return mIshoKpiPart.formatKpi();
    }
}
