package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.full.EQSmsData;
import com.v3d.equalcore.internal.kpi.part.EQSmsKpiPart;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the sms service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "sms_kpi")
public class EQSmsKpi extends EQKpiBase implements EQSmsData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "sms_kpi_id", generatedId = true)
    private int mId;

    /** sms kpi part */
    @DatabaseField(columnName = "sms_kpi_sms_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQSmsKpiPart mSmsKpiPart = new EQSmsKpiPart();

    public EQSmsKpiPart getSmsKpiPart() {
        return mSmsKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQSmsKpi() {
    }

    /**
     * Constructor for a new sms KPI in the given mode
     */
    public EQSmsKpi(EQServiceMode pMode) {
        super(EQService.SMS, pMode);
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
        return mSmsKpiPart.formatKpi();
    }
}
