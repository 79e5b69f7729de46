package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the boot service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "boot_kpi")
public class EQBootKpi extends EQKpiBase {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "boot_kpi_id", generatedId = true)
    private int mId;

    /** best customer bearer */
    @DatabaseField(columnName = "boot_kpi_best_customer_bearer")
    private Integer mBestCustomerBearer;

    /** device kpi part */
    @DatabaseField(columnName = "boot_kpi_device_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQDeviceKpiPart mDeviceKpiPart = new EQDeviceKpiPart();

    /** event */
    @DatabaseField(columnName = "boot_kpi_event", dataType = DataType.SERIALIZABLE)
    private EQBootFlag mEvent;

    public EQDeviceKpiPart getDeviceKpiPart() {
        return mDeviceKpiPart;
    }

    public EQBootFlag getEvent() {
        return mEvent;
    }

    public void setBestCustomerBearer(Integer pBestCustomerBearer) {
        mBestCustomerBearer = pBestCustomerBearer;
    }

    /**
     * Default constructor, for the database
     */
    public EQBootKpi() {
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
        return mDeviceKpiPart.formatKpi();
    }

    /**
     * Constructor for the boot KPI of the given event
     */
    public EQBootKpi(EQBootFlag pEvent) {
        super(EQService.BOOT, EQServiceMode.SLM);
        mEvent = pEvent;
    }
}
