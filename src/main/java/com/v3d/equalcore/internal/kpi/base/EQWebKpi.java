package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.full.EQWebData;
import com.v3d.equalcore.internal.kpi.part.EQWebKpiPart;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the web service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "web_kpi")
public class EQWebKpi extends EQKpiBaseFull implements EQWebData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "web_kpi_id", generatedId = true)
    private int mId;

    /** web kpi part */
    @DatabaseField(columnName = "web_kpi_web_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQWebKpiPart mWebKpiPart = new EQWebKpiPart();

    /** ip address kpi part */
    @DatabaseField(columnName = "web_kpi_ip_address_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIpAddressKpiPart mIpAddressKpiPart = new EQIpAddressKpiPart();

    /**
     * @return the end id of the step (2 is a timeout, 5 an error)
     */
    public Integer getTerminationCode() {
        return mWebKpiPart.getEndId();
    }

    public EQWebKpiPart getWebKpiPart() {
        return mWebKpiPart;
    }

    public EQIpAddressKpiPart getIpAddressKpiPart() {
        return mIpAddressKpiPart;
    }

    public void setWebKpiPart(EQWebKpiPart pWebKpiPart) {
        mWebKpiPart = pWebKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQWebKpi() {
    }

    /**
     * Constructor for a new web KPI in the given mode
     */
    public EQWebKpi(EQServiceMode pMode) {
        super(EQService.WEB, pMode, EQPriorirtyAggregate.BEARER);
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
        return mWebKpiPart.formatKpi();
    }
}
