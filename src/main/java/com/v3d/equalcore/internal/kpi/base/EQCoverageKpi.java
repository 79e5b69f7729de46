package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.external.manager.result.data.full.EQCoverageData;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the coverage service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "coverage_kpi")
public class EQCoverageKpi extends EQKpiBase implements EQCoverageData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "coverage_kpi_id", generatedId = true)
    private int mId;

    /**
     * Default constructor, for the database
     */
    public EQCoverageKpi() {
    }

    /**
     * Constructor for a new coverage KPI in the given mode
     */
    public EQCoverageKpi(EQServiceMode pMode) {
        super(EQService.COVERAGE, pMode);
    }

    /**
     * Copy constructor: the base-class state and parts are copied by super(pKpi)
     */
    public EQCoverageKpi(EQCoverageKpi pKpi) {
        super(pKpi);
    }

    /**
     * Clones the instance through the copy constructor, so the trackers can go on changing their
     * own KPI after the copy is handed out
     */
    @Override
    public EQCoverageKpi clone() {
        return new EQCoverageKpi(this);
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
