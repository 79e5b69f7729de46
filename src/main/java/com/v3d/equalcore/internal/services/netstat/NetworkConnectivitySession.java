/*
 * Holds one SIM slot's open connectivity session: the snapshot it began with, the latest snapshot,
 * the last radio seen and the last radio under coverage. The service creates it on a netstat
 * change, moves its radios forward on location events and its latest snapshot on every event, then
 * turns it into a netstat KPI when the net state changes or the session is reported.
 */
package com.v3d.equalcore.internal.services.netstat;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.kpi.base.EQNetstatKpi;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.part.EQNetstatKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;

class NetworkConnectivitySession
{
    // The campaign identifier
    private final int mCampaignId;

    // Session start timestamp
    private final long mTimestamp;

    // Capture for first and current update
    private EQSnapshotKpi mInitLocation;
    private EQSnapshotKpi mLastUpdatedLocation;

    // The last radio information seen and the last one under coverage
    private EQRadioKpiPart mLastLocationSeen;
    private EQRadioKpiPart mLastLocationUnderCoverage;


    NetworkConnectivitySession(int pCampaignID, EQSnapshotKpi pSnapshot, EQRadioKpiPart pLastLocationNetworkSnapshotGood, EQRadioKpiPart pLastLocationNetworkSnapshot)
    {
        this.mCampaignId = pCampaignID;
        // The start timestamp doubles as the KPI session id.
        this.mTimestamp =pSnapshot.getTimeStamp();
        this.mInitLocation = pSnapshot;
        this.mLastUpdatedLocation = pSnapshot;
        this.mLastLocationUnderCoverage = pLastLocationNetworkSnapshotGood;
        this.mLastLocationSeen = pLastLocationNetworkSnapshot;
    }

    EQNetstatKpi generateKpi(EQSnapshotKpi pSnapshot)
    {
        // 0. Compute the duration
        final int duration = (int) (pSnapshot.getTimeStamp() - mTimestamp) / 1000;
        // Duration above is whole seconds by integer division; e.g. a start at 1000 ms and an end
        // at 91500 ms gives 90.
        final int timestampSeconds = (int) (pSnapshot.getTimeStamp() / 1000);

        // 1. Create the NETSTAT KPI for SLM
        EQNetstatKpi netstatKpi = new EQNetstatKpi(EQServiceMode.SLM, new EQNetstatKpiPart(duration, timestampSeconds, mLastLocationUnderCoverage));

        // 2. Inject into the NETSTAT other fields of the session: mTimestamp, Campaign ID, Sim information, Technology, Battery, Radio and WiFi information (Begin and end)
        netstatKpi.setSessionId(mTimestamp);
        netstatKpi.setCampaignId(mCampaignId);
        netstatKpi.setSimInfos(mInitLocation.getSimInfo());
        netstatKpi.setTechnologyStart(mInitLocation.getTechnologyInfo());
        netstatKpi.setTechnologyEnd(pSnapshot.getTechnologyInfo());
        netstatKpi.setBatteryInfoStart(mInitLocation.getBatteryInfo());
        netstatKpi.setBatteryInfoEnd(pSnapshot.getBatteryInfo());
        // The start radio is the last radio seen, not the first snapshot's radio, since location
        // events move it forward during the session; other start fields come from the first
        // snapshot and end fields from pSnapshot.
        netstatKpi.setRadioInfoStart(mLastLocationSeen);
        netstatKpi.setRadioInfoEnd(pSnapshot.getRadioInfo());
        netstatKpi.setWifiInfoStart(mInitLocation.getWiFiInfo());
        netstatKpi.setWifiInfoEnd(pSnapshot.getWiFiInfo());


        return netstatKpi;
    }

    EQRadioKpiPart getLastLocationSeen()
    {
        return mLastLocationSeen;
    }

    EQRadioKpiPart getLastLocationUnderCoverage()
    {
        return mLastLocationUnderCoverage;
    }

    EQSnapshotKpi getLastUpdatedLocation()
    {
        return mLastUpdatedLocation;
    }

    /**
     * Taken from the first snapshot, so the slot is the one the session began on.
     */
    EQSimKpiPart getSimInformation() {
        return mInitLocation.getSimInfo();
    }

    public long getTimestamp()
    {
        return mTimestamp;
    }

    @Override
    public String toString()
    {
        return "NetworkConnectivitySession{" + "mCampaignId=" + mCampaignId +
                ", mTimestamp=" + mTimestamp +
                ", mInitLocation=" + mInitLocation +
                ", mLastUpdatedLocation=" + mLastUpdatedLocation +
                ", mLastLocationSeen=" + mLastLocationSeen +
                ", mLastLocationUnderCoverage=" + mLastLocationUnderCoverage +
                '}';
    }

    public void update(EQSnapshotKpi pSnapshot)
    {
        this.mLastUpdatedLocation = pSnapshot;
    }


    synchronized void updateLastLocationSeen(EQRadioKpiPart pLastLocation)
    {
        this.mLastLocationSeen = pLastLocation;
    }


    synchronized void updateLastLocationUnderCoverage(EQRadioKpiPart pLastLocation)
    {
        this.mLastLocationUnderCoverage = pLastLocation;
    }
}
