/*
 * Performs one configuration update on the calling thread and reports the outcome to an
 * UpdateListener. Every collaborator comes from the ConfigUpdateScheduler it was given. The run
 * can check network modes first, then submits a NetworkConfigLoader to the scheduler's executor
 * and blocks for its result. A loaded configuration goes through the scheduler's portal-change
 * handling, a CONFIG_UPDATE boot KPI is posted, and transitions are applied before the listener
 * receives it. A cancellation seen after loading ends the run with no callback.
 */
package com.v3d.equalcore.internal.confupdate.task;

import android.os.Bundle;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.server.ConfigRequestParams;
import com.v3d.equalcore.internal.configuration.server.NetworkConfigLoader;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.async.AsyncTaskBase;

import k.e.b.a.log.LogUtil;

import java.util.concurrent.ExecutionException;

class ConfigUpdateRunnable extends AsyncTaskBase {

    /**
     * Source of the context, executor, portal settings, fetch request and writers used below, read
     * through its package-private fields.
     */
    final ConfigUpdateScheduler scheduler;
    /**
     * When true the Wi-Fi and roaming mode check is skipped, so the functional-error catch at the
     * bottom can only fire when the check runs.
     */
    final boolean skipNetworkCheck;
    /**
     * Transition chosen by the caller, passed unchanged to the loader; it can be null when the
     * caller's findTransition lookup matched nothing.
     */
    final androidx.core.util.Pair<Integer, ConfigRequestParams> requestParams;
    final UpdateListener listener;


    ConfigUpdateRunnable(ConfigUpdateScheduler scheduler, boolean skipNetworkCheck, androidx.core.util.Pair<Integer, ConfigRequestParams> requestParams, UpdateListener listener) {
        this.scheduler = scheduler;
        this.skipNetworkCheck = skipNetworkCheck;
        this.requestParams = requestParams;
        this.listener = listener;
    }

    @Override
    public void run() {
        try{
            if(!skipNetworkCheck){
                // May throw the Wi-Fi or roaming mode exceptions caught at the bottom, which are
                // reported as functional errors before any network request is made.
                EQManagerUtils.checkNetworkModes(scheduler.context, scheduler.provider, scheduler.portalSettings.isLocked(), scheduler.portalSettings.getRoamingMode());
            }



            NetworkConfigLoader networkConfigLoader = new NetworkConfigLoader(
                    scheduler.context, scheduler.serverRequest, scheduler.customerConfig,
                    requestParams, scheduler.configWriter, scheduler.netInfo, scheduler.anonymousConfig);

            // The loader runs on the executor while this thread blocks on get(); an interrupt or a
            // failure inside the loader surfaces as InterruptedException or ExecutionException and
            // becomes a code-4000 technical error.
            ServerConfiguration serverConfig = (ServerConfiguration) scheduler.executor.submit(networkConfigLoader).get();
            // Checked only after the blocking load, so a cancel during loading still lets the
            // request finish but suppresses every later step and callback.
            if(isCancelled()){
                return;
            }
            //If nothing was loaded, report the update as finished
            if(serverConfig == null){
                listener.onFinished();
                return;
            }

            //If there is no valid server config, notify a functional error
            if(!serverConfig.isValid()){
                LogUtil.warning("NOVA-EQ-CONFIG", "Portal Url is different from the current Configuration");
                listener.onFunctionalError(new EQFunctionalException(4000, "No portal url found"));
                return;
            }

            try{
                serverConfig = ConfigUpdateScheduler.handlePortalChange(scheduler, serverConfig);
            }catch (EQTechnicalException technicalExpt){
                // Rewraps a migration failure with code 4000 and a message naming both the current
                // and the new portal URL; it then reaches the outer catch as a technical error.
                throw new EQTechnicalException(4000,
                        "Failed to migrate from " + scheduler.portalSettings.getUrl() + " to " + serverConfig.getConfiguration().getPortalurl(),
                        technicalExpt);
            }

            // The CONFIG_UPDATE KPI is posted only after validation and portal handling succeed;
            // isResult=false is the same bundle marker ConfigUpdateTask uses for failure KPIs.
            ManagerRegistry registry = scheduler.provider.getConfigStore();
            Bundle bundle = new Bundle();
            bundle.putSerializable("isResult", false);
            EQBootKpi kpi = KpiPopulator.getInstance().createBootKpi(EQBootFlag.CONFIG_UPDATE,
                    scheduler.provider,
                    registry.getUserMetricsManager());
            KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi, bundle), registry);

            // Applied last, so the listener gets either the transitioned configuration or, when no
            // transition matches or its load returns null, the portal-handled one.
            serverConfig = ConfigUpdateScheduler.applyTransitions(scheduler, serverConfig);
            listener.onConfigurationReceived(serverConfig);
        }catch (EQTechnicalException technicalExpt){
            listener.onTechnicalError(technicalExpt);
        }catch (EQManagerUtils.WiFiModeEnabledException | EQManagerUtils.RoamingModeEnabledException functionalExpt){
            listener.onFunctionalError(functionalExpt);
        }catch (InterruptedException | ExecutionException err){
            // Wraps executor failures so listeners only ever see EQTechnicalException or the two
            // functional exception types.
            listener.onTechnicalError(new EQTechnicalException(4000, "Failed to run configuration update", err));
        }
    }
}
