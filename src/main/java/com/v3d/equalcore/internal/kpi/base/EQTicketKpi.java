package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.part.EQTicketKpiPart;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A trouble ticket, as a KPI holding its ticket part.
 */
@DatabaseTable(tableName = "ticket_kpi")
public class EQTicketKpi extends EQKpiBase {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "ticket_kpi_id", generatedId = true)
    private int mId;

    /** ticket kpi part */
    @DatabaseField(columnName = "ticket_kpi_ticket_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQTicketKpiPart mTicketKpiPart = new EQTicketKpiPart();

    public EQTicketKpiPart getTicketKpiPart() {
        return mTicketKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQTicketKpi() {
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
        return mTicketKpiPart.formatKpi();
    }
}
