/*
 * Runs a ping step. executeTest creates an EQPingKpi, starts network-info collection (and location
 * updates when GPS is enabled in the config), fills the KPI's start fields, then hands the KPI to
 * a PingThread that times a TCP connect. The thread reports completion through a PauseHandler
 * built on the step's looper with this executor as its PauseListener. onPauseEnd then stops
 * collection, fills the end fields and passes the KPI to finishKpi. Steps that never run get a KPI
 * from createKpi instead, with start and end filled at once. The kpi field is shared by all these
 * paths.
 */
package com.v3d.equalcore.internal.scenario.ping;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PingStepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQPingKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.pause.PauseHandler;
import com.v3d.equalcore.internal.scenario.pause.PauseListener;

import java.util.ArrayList;

public class PingStepExecutor extends EQBaseStepExecutor<PingStepConfig> implements PauseListener
{

    /**
     * KPI of the current or last run; replaced by executeTest and by createKpi, and read by
     * doCancel and onPauseEnd.
     */
    private EQPingKpi kpi;
    /**
     * Null until the first executeTest, which is why doCancel checks it before reading the thread
     * state.
     */
    private PingThread pingThread;
    private final PauseHandler handler;

    public PingStepExecutor(Context context, PingStepConfig step, AnonymousFilterSet stepFilter, ScenarioKpiChecker kpiChecker,
                            ManagerRegistry managerRegistry, KpiProviderService providerManager, Looper looper)
    {
        super(context, step, kpiChecker, managerRegistry, providerManager, stepFilter, looper);
        // Built on the same looper as the base executor, so the thread's completion message is
        // handled on that looper rather than on the ping thread.
        handler = new PauseHandler(this, looper);
    }

    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode mode, long offset, int stepId, String errorMessage)
    {
        // Not-started and rejected steps get the same KPI: start and end filled immediately, with
        // the error message as termination code and end id 5.
        return createKpi(config, mode, offset, stepId, errorMessage, -1);
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode mode, long offset, int stepId, String errorMessage)
    {
        return createKpi(config, mode, offset, stepId, errorMessage, -1);
    }


    @Override
    protected ArrayList<Resource> getResources()
    {
        ArrayList<Resource> resources = new ArrayList<>();
        resources.add(Resource.DATA);
        return resources;
    }

    @Override
    public boolean doCancel(String errorMsg)
    {
        // Cancelling only acts on a thread that exists and has not terminated; otherwise it
        // returns false and touches nothing.
        if (pingThread != null && pingThread.getState() != Thread.State.TERMINATED)
        {
            if (kpi != null)
            {
                // Location and activity collection are started only when GPS is enabled, so they
                // are stopped under the same condition; network info is always started and always
                // stopped.
                if (config.getGps().isEnabled()) {
                    providerManager.stopCollecting(kpi.getGpsInfos());
                    providerManager.stopCollecting(kpi.getActivity());
                }
                providerManager.stopCollecting(kpi.getNetworkInfos());
            }
            // Any code other than 1 is a cancellation for PingThread: it records errorMsg and
            // closes the socket so a blocking connect fails; the run then ends with end id 5.
            pingThread.abort(2, errorMsg);
            return true;
        }
        return false;
    }

    @Override
    public void executeTest(EQServiceMode mode, long offset, int offsetId)
    {
        kpi = new EQPingKpi(mode);
        stepFilter.applyGpsStatus(kpi);

        if (config.getGps().isEnabled()) {
            attachLocationUpdates(kpi);
        }
        providerManager.startCollecting(kpi.getNetworkInfos());
        // Start fields are filled with the current wall time, offset and offsetId before the
        // thread starts.
        KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), offset, offsetId, providerManager);
        // The thread writes into this same KPI's ping part, which onPauseEnd later reads.
        pingThread = new PingThread(handler, kpi, config);
        pingThread.start();
    }

    private EQKpiBase createKpi(PingStepConfig step,
                                EQServiceMode mode,
                                long childElapsedRealTime,
                                int childStepId,
                                String terminaisonCode,
                                int endId)
    {

        // Overwrites the shared kpi field with the placeholder KPI.
        kpi = new EQPingKpi(mode);
        KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), childElapsedRealTime, childStepId, providerManager);
        KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);

        kpi.getPingKpiPart().setTimeout(step.mTimeout);
        kpi.getPingKpiPart().setUrl(step.mUrl);
        kpi.getPingKpiPart().setEndId(5);
        kpi.getPingKpiPart().setTerminaisonCode(terminaisonCode);
        return kpi;
    }

    @Override
    public void onPauseEnd()
    {
        // The IP address part is filled before network collection is stopped and the end fields
        // are filled.
        providerManager.fillKpi(kpi.getIpAddressKpiPart());
        providerManager.stopCollecting(kpi.getNetworkInfos());

        KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);
        // The GPS flag tells finishKpi whether location updates were attached in executeTest.
        finishKpi(kpi, config.getGps().isEnabled(), System.currentTimeMillis());
    }
}
