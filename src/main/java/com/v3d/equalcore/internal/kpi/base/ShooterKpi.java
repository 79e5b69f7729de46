package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.full.EQShooterData;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.kpi.part.WifiAccessPointsKpiPart;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the shooter service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "shooter_kpi")
public class ShooterKpi extends EQKpiBaseFull implements EQShooterData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "shooter_kpi_id", generatedId = true)
    private int mId;

    /** shooter kpi part */
    @DatabaseField(columnName = "shooter_kpi_shooter_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private ShooterKpiPart mShooterKpiPart = new ShooterKpiPart();

    /** termination code */
    @DatabaseField(columnName = "shooter_kpi_termination_code")
    private Integer mTerminationCode;

    /** ip address kpi part */
    @DatabaseField(columnName = "shooter_kpi_ip_address_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIpAddressKpiPart mIpAddressKpiPart = new EQIpAddressKpiPart();

    /** wifi access point kpi part end */
    @DatabaseField(columnName = "shooter_kpi_wifi_access_point_kpi_part_end", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private WifiAccessPointsKpiPart mWifiAccessPointKpiPartEnd = new WifiAccessPointsKpiPart();

    /** wifi access point kpi part */
    @DatabaseField(columnName = "shooter_kpi_wifi_access_point_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private WifiAccessPointsKpiPart mWifiAccessPointKpiPart = new WifiAccessPointsKpiPart();

    /**
     * @return the end id of the step (2 is a timeout, 5 an error)
     */
    public Integer getTerminationCode() {
        return mShooterKpiPart.getEndId();
    }

    public ShooterKpiPart getShooterKpiPart() {
        return mShooterKpiPart;
    }

    public EQIpAddressKpiPart getIpAddressKpiPart() {
        return mIpAddressKpiPart;
    }

    public WifiAccessPointsKpiPart getWifiAccessPointKpiPartEnd() {
        return mWifiAccessPointKpiPartEnd;
    }

    public WifiAccessPointsKpiPart getWifiAccessPointKpiPart() {
        return mWifiAccessPointKpiPart;
    }

    /**
     * @return the value read from the shooter part
     */
    public Long getSessionTime() {
        return mShooterKpiPart.getSessionTime();
    }

    /**
     * @return the value read from the shooter part
     */
    public Long getActivityTimeA() {
        return mShooterKpiPart.getActivityTimeA();
    }

    public void setShooterKpiPart(ShooterKpiPart pShooterKpiPart) {
        mShooterKpiPart = pShooterKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public ShooterKpi() {
    }

    /**
     * Constructor for a new shooter KPI in the given mode
     */
    public ShooterKpi(EQServiceMode pMode) {
        super(EQService.SHOOTER, pMode, EQPriorirtyAggregate.BEARER);
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Sets the storage id, for a KPI rebuilt from its message
     */
    public void setId(int pId) {
        mId = pId;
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
        return mShooterKpiPart.formatKpi();
    }
}
