package com.v3d.equalcore.internal.kpi.base;

import android.os.Bundle;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;

/**
 * The device context at one moment: radio, SIM, Wi-Fi, battery and technology parts filled by the
 * providers, with the time they were taken. Events are posted with a snapshot, and KPIs copy
 * their start and end parts from snapshots.
 */
public class EQSnapshotKpi implements EQKpiInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Radio information
     */
    private final EQRadioKpiPart mRadioInfo = new EQRadioKpiPart();

    /**
     * SIM information
     */
    private final EQSimKpiPart mSimInfo = new EQSimKpiPart();

    /**
     * Wi-Fi information
     */
    private final EQWiFiKpiPart mWiFiInfo = new EQWiFiKpiPart();

    /**
     * Battery information
     */
    private final EQBatteryKpiPart mBatteryInfo = new EQBatteryKpiPart();

    /**
     * Technology information
     */
    private final EQTechnologyKpiPart mTechnologyInfo = new EQTechnologyKpiPart();

    /**
     * Time the snapshot was taken, in milliseconds
     */
    private long mTimeStamp;

    public EQRadioKpiPart getRadioInfo() {
        return mRadioInfo;
    }

    public EQSimKpiPart getSimInfo() {
        return mSimInfo;
    }

    public EQWiFiKpiPart getWiFiInfo() {
        return mWiFiInfo;
    }

    public EQBatteryKpiPart getBatteryInfo() {
        return mBatteryInfo;
    }

    public EQTechnologyKpiPart getTechnologyInfo() {
        return mTechnologyInfo;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long pTimeStamp) {
        mTimeStamp = pTimeStamp;
    }

    /**
     * A snapshot is not stored, so it has no id.
     */
    @Override
    public int getId() {
        return 0;
    }

    /**
     * @return the time stamp followed by the radio, SIM, Wi-Fi, battery and technology parts,
     * ';'-separated
     */
    @Override
    public String formatKpi() {
        return mTimeStamp + ";" + mRadioInfo.formatKpi() + ";" + mSimInfo.formatKpi() + ";" + mWiFiInfo.formatKpi() + ";" + mBatteryInfo.formatKpi() + ";" + mTechnologyInfo.formatKpi();
    }

    @Override
    public Bundle generateBundle() {
        Bundle lReturn = new Bundle();
        lReturn.putSerializable("DATA", this);
        return lReturn;
    }

    @Override
    public String toString() {
        return "EQSnapshotKpi{mTimeStamp=" + mTimeStamp + ", mRadioInfo=" + mRadioInfo + ", mSimInfo=" + mSimInfo + ", mWiFiInfo=" + mWiFiInfo + ", mBatteryInfo=" + mBatteryInfo + ", mTechnologyInfo=" + mTechnologyInfo + '}';
    }
}
