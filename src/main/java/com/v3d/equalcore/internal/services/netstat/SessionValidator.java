/*
 * Decides whether a session restored from disk can be resumed by comparing it with the slot's
 * current radio state from the provider.
 */
package com.v3d.equalcore.internal.services.netstat;

import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import k.e.b.a.log.LogUtil;

class SessionValidator
{
    private final KpiProviderService provider;

    SessionValidator(KpiProviderService provider)
    {
        this.provider = provider;
    }

    boolean isValid(NetworkConnectivitySession session)
    {
        // Quickly propagate null
        Integer slotIdentifier = session != null ? session.getSimInformation().getSlotNumber() : null;
        if(slotIdentifier != null)
        {
            // Fetch the current radio state of the slot
            EQRadioKpiPart kpi = new EQRadioKpiPart();
            kpi = provider.fillKpiForSlot(slotIdentifier, kpi);

            // Then check for time difference
            long currentTimeStamp = System.currentTimeMillis();
            LogUtil.verbose("V3D-EQ-NETSTAT-SLM", "Will check for " + session + " & " + kpi + " & " + currentTimeStamp);

            // A session is kept only if its last net state still matches the slot and its latest
            // snapshot is at most 300000 ms old (30 * 10 * 1000); e.g. a snapshot 301 s old fails.
            // A null session or slot number fails at once.
            boolean matching = session.getLastLocationSeen().getNetState() == kpi.getNetState();
            matching = matching && (currentTimeStamp - session.getLastUpdatedLocation().getTimeStamp()) <= (30 * 10 * 1000); // 5 minutes
            return matching;
        }

        // Failed anyway
        return false;
    }
}
