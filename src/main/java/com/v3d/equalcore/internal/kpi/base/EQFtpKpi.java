package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.external.manager.result.data.full.EQFtpData;
import com.v3d.equalcore.internal.kpi.part.EQFtpKpiPart;
import com.v3d.equalcore.internal.kpi.rawdata.EQFtpRawData;
import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the ftp service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "ftp_kpi")
public class EQFtpKpi extends EQKpiBaseFull implements EQFtpData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "ftp_kpi_id", generatedId = true)
    private int mId;

    /** ftp kpi part */
    @DatabaseField(columnName = "ftp_kpi_ftp_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQFtpKpiPart mFtpKpiPart = new EQFtpKpiPart();

    /** ip address kpi part */
    @DatabaseField(columnName = "ftp_kpi_ip_address_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIpAddressKpiPart mIpAddressKpiPart = new EQIpAddressKpiPart();

    /**
     * @return the end id of the step (2 is a timeout, 5 an error)
     */
    public Integer getTerminationCode() {
        return mFtpKpiPart.getEndId();
    }

    public EQFtpKpiPart getFtpKpiPart() {
        return mFtpKpiPart;
    }

    public EQIpAddressKpiPart getIpAddressKpiPart() {
        return mIpAddressKpiPart;
    }

    /**
     * Default constructor, for the database
     */
    public EQFtpKpi() {
    }

    /**
     * Constructor for a new ftp KPI in the given mode
     */
    public EQFtpKpi(EQServiceMode pMode) {
        super(EQService.FTP, pMode, EQPriorirtyAggregate.BEARER);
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
        return mFtpKpiPart.formatKpi();
    }

    /**
     * Sets the mean throughput of the FTP part, in kbit/s, from its volume (bytes) and transfer
     * time (ms); left unset when either is missing or the time is 0.
     */
    public void populateThroughput() {
        Long lVolume = mFtpKpiPart.getVolume();
        Long lTime = mFtpKpiPart.getTransfertTime();
        if (lVolume != null && lTime != null && lTime > 0) {
            mFtpKpiPart.setMeanThroughputA((int) (lVolume * 8 / lTime));
        }
    }

    /**
     * Sets the latency of the FTP part to the lowest non-zero RTT among the FTP raw data.
     */
    public void populateLatency() {
        Long lLatency = null;
        for (EQRawDataBase lRawData : getRawData()) {
            if (lRawData instanceof EQFtpRawData) {
                long lRtt = ((EQFtpRawData) lRawData).getRTT();
                if (lRtt > 0 && (lLatency == null || lRtt < lLatency)) {
                    lLatency = lRtt;
                }
            }
        }
        mFtpKpiPart.setLatency(lLatency);
    }
}
