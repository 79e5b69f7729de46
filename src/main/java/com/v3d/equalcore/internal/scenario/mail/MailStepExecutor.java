/*
 * Runs a mail test step. executeTest builds an EQMailKpi, starts location and network collection,
 * then runs a MailWorker on its own thread with the KPI, config and a PauseHandler. The handler is
 * created with this executor as its PauseListener, so the step ends in onPauseEnd, which fills end
 * values, stops network collection and finishes the KPI. doCancel stops collection and the worker;
 * createRejectedKpi builds a standalone KPI with end id 5.
 */
package com.v3d.equalcore.internal.scenario.mail;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.MailStepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQMailKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.pause.PauseHandler;
import com.v3d.equalcore.internal.scenario.pause.PauseListener;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

/**
 * Mail test step execution
 */
public class MailStepExecutor extends EQBaseStepExecutor<MailStepConfig> implements PauseListener
{
    /**
     * Mail kpi
     */
    private EQMailKpi kpi;

    /**
     * Handler associated to mail pause timer
     */
    private final PauseHandler handler;

    /**
     * Mail worker system
     */
    private MailWorker worker;

    public MailStepExecutor(Context ctx, MailStepConfig mailStepConfig, AnonymousFilterSet stepFilter,
                            ScenarioKpiChecker checker, ManagerRegistry managerRegistry, KpiProviderService providers,
                            Looper looper) {
        super(ctx, mailStepConfig, checker, managerRegistry, providers, stepFilter, looper);
        // Bound to the step looper with this executor as listener, which is how onPauseEnd gets
        // called.
        handler = new PauseHandler(this, looper);
    }

    @Override
    public boolean doCancel(String code)
    {
        // kpi is null until executeTest or createRejectedKpi has set it, and then there is no
        // collection to stop.
        if (kpi != null) 
        {
        
            if(config.getGps().isEnabled())
            {
                // Stop collecting location
                providerManager.stopCollecting(kpi.getGpsInfos());
                providerManager.stopCollecting(kpi.getActivity());
            }

            // Stop network collecting
            providerManager.stopCollecting(kpi.getNetworkInfos());
        }

        // Returns true only when a worker exists to stop; code 2 marks a cancel, where TimeoutTask
        // passes 1 with an empty message.
        if (worker != null)
        {
            worker.stop(2, code);
            return true;
        }

        return false;
    }

    @Override
    protected ArrayList<Resource> getResources()
    {
        // The step claims only the DATA resource.
        ArrayList<Resource> resourceList = new ArrayList<>();
        resourceList.add(Resource.DATA);
        return resourceList;
    }

    /**
     * The KPI is always built in SSM mode whatever serviceMode is given; serviceMode only decides
     * between attaching location updates and direct GPS and activity collection.
     */
    @Override
    public void executeTest(EQServiceMode serviceMode, long executionId, int stepId) {
        LogUtil.info("V3D-EQ-MAIL-SSM", "Start step mail");

        // create new kpi mail
        kpi = new EQMailKpi(EQServiceMode.SSM);

        // Update kpi with step filter
        stepFilter.applyGpsStatus(kpi);

        // Fill global part
        KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), executionId, stepId, providerManager);

        // If it's allowed, file GPS information
        if (config.getGps().isEnabled())
        {
            // If it's map test, start location collecting
            if (serviceMode == EQServiceMode.SSM)
            {
                // Attach location listeners
                attachLocationUpdates(kpi);
            }
            else
            {
                // Start gps collect
                providerManager.startCollecting(kpi.getGpsInfos());
                providerManager.startCollecting(kpi.getActivity()); // Take activity information
            }
        }

        // Start network info collection
        providerManager.startCollecting(kpi.getNetworkInfos());

        // Instantiate MailWorker for this step
        worker = new MailWorker(getContext(), handler, kpi, config, providerManager);

        // Start mail sending/receiving
        new Thread(worker, "THREAD_MailStepExecutor_StartTask_" + System.currentTimeMillis()).start();
    }

    /**
     * No KPI is produced for a step that never started.
     */
    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode serviceMode, long executionId, int stepId, String error) {
        return null;
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode serviceMode, long executionId, int stepId, String error) {
        // Replaces the kpi field with a fresh, fully populated KPI whose end id 5 and termination
        // code record the rejection, without starting any collection.
        LogUtil.verbose("V3D-EQ-MAIL-SSM", "cancel");

        // Mail kpi
        kpi = new EQMailKpi(EQServiceMode.SSM);

        // Populate kpi with global part
        KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), executionId, stepId, providerManager);

        // Set global info
        KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);
        kpi.getMailKpiPart().setEndId(5);
        kpi.getMailKpiPart().setTerminaisonCode(error);

        return kpi;
    }

    /**
     * Precondition: kpi must be set, as executeTest does before the worker starts.
     */
    @Override
    public void onPauseEnd()
    {
        // Fill end values and stop network info collection
        KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);
        // Ends the network collection started in executeTest; only doCancel also stops it.
        providerManager.stopCollecting(kpi.getNetworkInfos());
        // Finish the step
        finishKpi(kpi, config.getGps().isEnabled(), System.currentTimeMillis());
        LogUtil.info("V3D-EQ-SCENARIO", "Mail step finished");
    }
}
