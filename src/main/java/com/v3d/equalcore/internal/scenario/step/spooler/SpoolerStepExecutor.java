/*
 * Runs a scenario step that flushes the KPIs held by the spooler manager taken from the manager
 * registry. The constructor builds the base executor and then takes the spooler from the registry.
 * On execution the step first reports itself ready, then asks the spooler to send all its KPIs.
 * When the spooler reports success, technical failure, functional failure or cancel, the step
 * calls sendKpi(null, false) in every case. The step declares only the DATA resource. Its rejected
 * and not-started KPI factories return null, and its cancel returns false.
 */
package com.v3d.equalcore.internal.scenario.step.spooler;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.SpoolerStepConfig;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.spooler.KpiSpooler;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;

import java.util.ArrayList;

/**
 * Executor for SPOOLER step
 */
public class SpoolerStepExecutor extends EQBaseStepExecutor<SpoolerStepConfig> {

    /**
     * KPI spooler
     */
    private final KpiSpooler kpiSpooler;


    /**
     * Constructor
     * @param pContext Context
     * @param pConfig Config
     * @param pKpiChecker Kpi dependency checker
     * @param pManagerRegistry manager registry instance
     */
    public SpoolerStepExecutor(Context pContext, final SpoolerStepConfig pConfig, AnonymousFilterSet pLastKpiInstance, ScenarioKpiChecker pKpiChecker, ManagerRegistry pManagerRegistry, KpiProviderService pProviderService, Looper pLooper) {
        // The base constructor takes the last KPI instance before the looper, which is a different
        // order from this constructor's own parameter list.
        super(pContext, pConfig, pKpiChecker, pManagerRegistry, pProviderService, pLastKpiInstance, pLooper);

        //Get spooler from registry
        kpiSpooler = pManagerRegistry.getSpoolerManager();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ArrayList<Resource> getResources() {
        // Double-brace initialisation creates an anonymous ArrayList subclass whose instance
        // initializer adds the entries, so each call returns a new list.
        return new ArrayList<Resource>() {{
            add(Resource.DATA);
        }};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeTest(EQServiceMode pServiceMode, long pMeasureTimestamp, int pSimSlot) {

        //Notify that step is ready (of course...)
        notifyStepReady();

        //Send all spooled KPIs
        kpiSpooler.sendAllKpis(new SpoolerResultListener() {
            // All four callbacks do the same thing, so the step's own outcome does not depend on
            // whether the spooled KPIs were actually sent.
            @Override
            public void onTechnicalFailure(EQTechnicalException pType) {
                // A technical failure still completes the step through sendKpi, with no KPI of its
                // own.
                sendKpi(null, false);
            }

            @Override
            public void onFunctionalFailure(EQFunctionalException pType) {
                sendKpi(null, false);
            }

            @Override
            public void onSuccess() {
                sendKpi(null, false);
            }

            @Override
            public void onCancel() {
                // A cancelled send is handled like success, so the step still reaches sendKpi.
                sendKpi(null, false);
            }
        }, false
        );

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode pServiceMode, long pMeasureTimeStamp, int pSimSlot, String pReason) {

        //Not used
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode pServiceMode, long pMeasureTimeStamp, int pSimSlot, String pReason) {

        //Not used
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean doCancel(String pReason) {

        //Not used
        return false;
    }
}
