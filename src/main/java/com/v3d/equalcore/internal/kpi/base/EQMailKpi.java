package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.part.EQMailKpiPart;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the mail service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "mail_kpi")
public class EQMailKpi extends EQKpiBaseFull {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "mail_kpi_id", generatedId = true)
    private int mId;

    /** mail kpi part */
    @DatabaseField(columnName = "mail_kpi_mail_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQMailKpiPart mMailKpiPart = new EQMailKpiPart();

    public EQMailKpiPart getMailKpiPart() {
        return mMailKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQMailKpi() {
    }

    /**
     * Constructor for a new mail KPI in the given mode
     */
    public EQMailKpi(EQServiceMode pMode) {
        super(EQService.MAIL, pMode, EQPriorirtyAggregate.BEARER);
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
        return mMailKpiPart.formatKpi();
    }
}
