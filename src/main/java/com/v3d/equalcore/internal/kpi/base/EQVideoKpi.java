package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.full.EQVideoData;
import com.v3d.equalcore.internal.kpi.part.EQVideoKpiPart;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the video service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "video_kpi")
public class EQVideoKpi extends EQKpiBaseFull implements EQVideoData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "video_kpi_id", generatedId = true)
    private int mId;

    /** video kpi part */
    @DatabaseField(columnName = "video_kpi_video_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQVideoKpiPart mVideoKpiPart = new EQVideoKpiPart();

    /** ip address kpi part */
    @DatabaseField(columnName = "video_kpi_ip_address_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIpAddressKpiPart mIpAddressKpiPart = new EQIpAddressKpiPart();

    /**
     * @return the end id of the step (2 is a timeout, 5 an error)
     */
    public Integer getTerminationCode() {
        return mVideoKpiPart.getEndId();
    }

    public EQVideoKpiPart getVideoKpiPart() {
        return mVideoKpiPart;
    }

    public EQIpAddressKpiPart getIpAddressKpiPart() {
        return mIpAddressKpiPart;
    }

    public void setVideoKpiPart(EQVideoKpiPart pVideoKpiPart) {
        mVideoKpiPart = pVideoKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQVideoKpi() {
    }

    /**
     * Constructor for a new video_streaming KPI in the given mode
     */
    public EQVideoKpi(EQServiceMode pMode) {
        super(EQService.VIDEO_STREAMING, pMode, EQPriorirtyAggregate.BEARER);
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
        return mVideoKpiPart.formatKpi();
    }
}
