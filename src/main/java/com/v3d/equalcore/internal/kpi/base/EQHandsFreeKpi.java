package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.part.EQHandsFreeKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.handsfreedetection.cube.HandsFreeDetectionModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the hands free service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "hands_free_kpi")
public class EQHandsFreeKpi extends EQKpiBase {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "hands_free_kpi_id", generatedId = true)
    private int mId;

    /** hands free kpi part */
    @DatabaseField(columnName = "hands_free_kpi_hands_free_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQHandsFreeKpiPart mHandsFreeKpiPart = new EQHandsFreeKpiPart();

    /**
     * Default constructor, for the database
     */
    public EQHandsFreeKpi() {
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
        return mHandsFreeKpiPart.formatKpi();
    }

    /**
     * Builds the hands-free KPI of the given hands-free statistics
     */
    public EQHandsFreeKpi(HandsFreeDetectionModel pStatistics) {
        super(EQService.HANDSFREE_DETECTION, EQServiceMode.SLM);
        mHandsFreeKpiPart.setCallStatus(pStatistics.getCallStatus());
        mHandsFreeKpiPart.setProximityType(pStatistics.getProximityType());
        mHandsFreeKpiPart.setHandsFreeType(pStatistics.getHandsFreeType());
        mHandsFreeKpiPart.setDurationInSeconds((int) (pStatistics.getDuration() / 1000));
        mHandsFreeKpiPart.setCount(pStatistics.getCount());
    }
}
