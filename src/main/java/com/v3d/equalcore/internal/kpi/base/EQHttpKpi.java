package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.external.manager.result.data.full.EQHttpData;
import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the http service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "http_kpi")
public class EQHttpKpi extends EQKpiBaseFull implements EQHttpData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "http_kpi_id", generatedId = true)
    private int mId;

    /** http kpi part */
    @DatabaseField(columnName = "http_kpi_http_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQHttpKpiPart mHttpKpiPart = new EQHttpKpiPart();

    /** termination code */
    @DatabaseField(columnName = "http_kpi_termination_code")
    private Integer mTerminationCode;

    /** ip address kpi part */
    @DatabaseField(columnName = "http_kpi_ip_address_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIpAddressKpiPart mIpAddressKpiPart = new EQIpAddressKpiPart();

    /**
     * @return the end id of the step (2 is a timeout, 5 an error)
     */
    public Integer getTerminationCode() {
        return mHttpKpiPart.getEndId();
    }

    public EQIpAddressKpiPart getIpAddressKpiPart() {
        return mIpAddressKpiPart;
    }

    public EQHttpKpiPart getHttpKpiPart() {
        return mHttpKpiPart;
    }

    /**
     * @return the value read from the http part
     */
    public Long getSessionTime() {
        return mHttpKpiPart.getSessionTime();
    }

    /**
     * @return the value read from the http part
     */
    public Long getActivityTimeA() {
        return mHttpKpiPart.getActivityTimeA();
    }

    public void setHttpKpiPart(EQHttpKpiPart pHttpKpiPart) {
        mHttpKpiPart = pHttpKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQHttpKpi() {
    }

    /**
     * Constructor for a new http KPI in the given mode
     */
    public EQHttpKpi(EQServiceMode pMode) {
        super(EQService.HTTP, pMode, EQPriorirtyAggregate.BEARER);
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
        return mHttpKpiPart.formatKpi();
    }
}
