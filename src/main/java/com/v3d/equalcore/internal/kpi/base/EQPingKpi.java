package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.part.EQPingKpiPart;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the ping service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "ping_kpi")
public class EQPingKpi extends EQKpiBaseFull {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "ping_kpi_id", generatedId = true)
    private int mId;

    /** ping kpi part */
    @DatabaseField(columnName = "ping_kpi_ping_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQPingKpiPart mPingKpiPart = new EQPingKpiPart();

    /** ip address kpi part */
    @DatabaseField(columnName = "ping_kpi_ip_address_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIpAddressKpiPart mIpAddressKpiPart = new EQIpAddressKpiPart();

    public EQPingKpiPart getPingKpiPart() {
        return mPingKpiPart;
    }

    public EQIpAddressKpiPart getIpAddressKpiPart() {
        return mIpAddressKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQPingKpi() {
    }

    /**
     * Constructor for a new ping KPI in the given mode
     */
    public EQPingKpi(EQServiceMode pMode) {
        super(EQService.PING, pMode, EQPriorirtyAggregate.BEARER);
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
        return mPingKpiPart.formatKpi();
    }
}
