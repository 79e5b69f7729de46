/*
 * Turns sessions into netstat KPIs and posts each in a KpiEnvelope through the manager registry,
 * either for one stale restored session or for every session when the service stops.
 */
package com.v3d.equalcore.internal.services.netstat;

import android.os.Bundle;

import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

class SessionReporter
{
    private void reportSession(NetworkConnectivitySession session, EQKpiEvents tag, ManagerRegistry registry)
    {
        // Null entries are slot placeholders and produce no KPI.
        if(session == null)
        {
            return;
        }

        final String TAG = "V3D-EQ-NETSTAT-SLM";

        // The KPI ends at the session's latest snapshot rather than a fresh one, so its duration
        // runs to the last event received.
        LogUtil.verbose(TAG, "Will finalize " + session + " with " + tag);

        // generate Kpi
        EQKpiBase kpi = session.generateKpi(session.getLastUpdatedLocation());

        // set eventId
        if(tag != null)
        {
            // Final sessions from restore pass no tag, so no event id is set here.
            kpi.setEventId(tag);
        }

        // set a bundle for this kpi
        Bundle bundle = new Bundle();

        // To know if should generate result
        bundle.putSerializable("isResult", true);

        // Post envelope
        KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi, bundle), registry);
    }

    void reportFinalSession(NetworkConnectivitySession session, ManagerRegistry registry)
    {
        reportSession(session, null, registry);
    }

    void reportSessions(ArrayList<NetworkConnectivitySession> sessions, EQKpiEvents tag, ManagerRegistry registry)
    {
        for(NetworkConnectivitySession session : sessions)
        {
            reportSession(session, tag, registry);
        }
    }
}
