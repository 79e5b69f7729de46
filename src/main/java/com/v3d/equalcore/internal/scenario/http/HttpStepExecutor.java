package com.v3d.equalcore.internal.scenario.http;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.HttpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQHttpKpi;
import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;
import com.v3d.equalcore.internal.kpi.rawdata.EQHttpRawData;
import com.v3d.equalcore.internal.kpi.rawdata.EQThroughputRawData;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.RetryCountProvider;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

/**
 * Http data test step execution
 *
 */
public class HttpStepExecutor extends EQBaseStepExecutor<HttpStepConfig> implements RetryCountProvider
{
    /**
     * HTTP KPI in which all step data will be stored. There will be only one KPI for HTTP Step
     */
    EQHttpKpi kpi;

    /**
     * Socket transfer management for HTTP
     */
    private SocketManager transfer;

    /**
     * Current http step details, is defined by current radio information
     */
    private HttpStepDetailConfig stepDetails;

    /**
     * Constructor
     * @param ctx the Context
     * @param httpStepConfig the httpStepConfig
     * @param stepFilter stepFilter
     * @param checker checker
     * @param managerRegistry managerRegistry
     * @param providers providers
     * @param looper looper
     */
    public HttpStepExecutor(Context ctx, HttpStepConfig httpStepConfig, AnonymousFilterSet stepFilter,
            ScenarioKpiChecker checker, ManagerRegistry managerRegistry, KpiProviderService providers,
            Looper looper)
    {
        // The handler field is initialized after this super call, using the looper field set by
        // the base constructor.
        super(ctx, httpStepConfig, checker, managerRegistry, providers, stepFilter, looper);
    }

    /**
     * Async result handler
     */
    private final HttpHandler handler = new HttpHandler(looper)
    {
        @Override
        public void sendResult(int requestId, int statusCode, EQHttpRawData rawData)
        {
            // A non-200 status forwards the received raw data unchanged.
            EQThroughputRawData data = rawData;

            // On status 200, report new raw data tagged with the test generation
            if (statusCode == 200)
            {
                // On 200 the received raw data is replaced by a fresh object carrying only the
                // start generation, so any samples in rawData are not reported.
                EQHttpRawData httpRawData = new EQHttpRawData();
                httpRawData.setTechno(getGeneration());
                data = httpRawData;
            }
            onRawData(requestId, statusCode, data);
        }

        // Called once the transfer is over; the network collection is stopped before the end
        // values are filled, and the step is finished last.
        @Override
        public void finishKpi(EQHttpKpiPart httpKpiPart)
        {
            // Set final HttpKpiPart
            kpi.setHttpKpiPart(httpKpiPart);

            // Fill AbstractIpAddressKpi part
            providerManager.fillKpi(kpi.getIpAddressKpiPart());

            // Note that the network is inactive
            providerManager.stopCollecting(kpi.getNetworkInfos());

            // Fill end KPI
            KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);

            // The Http test is finished
            HttpStepExecutor.this.finishKpi(kpi, config.getGps().isEnabled(), System.currentTimeMillis());
        }
    };

    /**
     * Update HTTP KPI object with detail information
     * @param httpStepConfig current HTTP config
     * @param serviceMode service mode
     * @param executionId execution id
     * @param stepId step id
     * @param terminationStatus current termination status
     * @param statusCode current status code
     * @return created HTTP KPI
     */
    private EQKpiBase updateKpi(HttpStepConfig httpStepConfig, EQServiceMode serviceMode, long executionId,
            int stepId, String terminationStatus, int statusCode)
    {
        // Reached from the rejected and not-started paths, where executeTest may not have created
        // the KPI; an existing KPI is reused rather than replaced.
        if(kpi == null)
        {
            // Create KPI
            kpi = new EQHttpKpi(serviceMode);

            // Populate KPI with common values
            KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), executionId, stepId, providerManager);
        }

        // Get details in function of current technology
        HttpStepDetailConfig details = httpStepConfig.getDetails(kpi.getRadioInfoStart().getTechnology().getNorm());

        // Set termination status
        kpi.getHttpKpiPart().setEndId(statusCode);
        // End id 2 is used by createNotStartedKpi and 5 by createRejectedKpi.
        kpi.getHttpKpiPart().setTerminaisonCode(terminationStatus);

        // If we have details
        if (details != null)
        {
            // Set details for KPI
            kpi.getHttpKpiPart().setAbstractSize(details.getSize());
            // Size, sockets, timeout and url are only set when details exist for the start
            // technology; otherwise only the direction from the step config is set.
            kpi.getHttpKpiPart().setNbSockets(details.getSocket());
            kpi.getHttpKpiPart().setTimeout(details.getTimeOut());
            kpi.getHttpKpiPart().setUrl(details.getUrl());
            kpi.getHttpKpiPart().setDirection(details.getDirection().getDataKey());
        }
        else
        {
            // Set HTTP step direction
            kpi.getHttpKpiPart().setDirection(httpStepConfig.getDirection().getDataKey());
        }

        // Fill KPI with all end values
        KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);

        // Returns the shared kpi field, so later changes to it also change the returned object.
        return kpi;
    }

    /**
     * Obtain the generation to be used. Should be from the start of the test
     * @return The generation
     */
    final EQNetworkDetailedGeneration getGeneration() {
        // Requires kpi to be non-null; calling this before a KPI is created throws a
        // NullPointerException.
        EQNetworkDetailedGeneration generation = kpi.getTechnologyStart().getTechnologyBearer().getNorm();
        // Unknown and GSM generations both fall back to 4G, so the detail lookup and raw data tags
        // never use those two values.
        if(generation == EQNetworkDetailedGeneration.UNKNOWN || generation == EQNetworkDetailedGeneration.NORM_GSM)
            return EQNetworkDetailedGeneration.NORM_4G;
        return generation;
    }

    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode serviceMode, long executionId, int stepId, String statusCodeMessage)
    {
        LogUtil.error("V3D-EQ-HTTP-SSM", "Failed step : " + statusCodeMessage);
        // Status code 2 marks a step that failed before starting.
        return updateKpi(config, serviceMode, executionId, stepId, statusCodeMessage, 2);
    }

    @Override
    public boolean doCancel(String statusCodeMessage) 
    {
        LogUtil.debug("V3D-EQ-SCENARIO", "stop");

        // Location collection is stopped only when GPS is enabled and a KPI exists, matching how
        // executeTest started it.
        if(kpi != null && config.getGps().isEnabled())
        {
            // Stop collecting location
            providerManager.stopCollecting(kpi.getGpsInfos());
            providerManager.stopCollecting(kpi.getActivity());
        }

        // Stop socket transfer if it's exist
        if (transfer != null)
        {
            // Returns true only when a transfer was created; before executeTest reaches the
            // transfer, cancel reports false.
            transfer.abort(statusCodeMessage);
            return true;
        }

        return false;
    }

    @Override
    protected ArrayList<Resource> getResources()
    {
        ArrayList<Resource> resourceList = new ArrayList<Resource>();
        resourceList.add(Resource.DATA);
        return resourceList;
    }

    @Override
    public int getRetryCount()
    {
        // The detail timeout multiplied by 1000, so a timeout of 30 gives 30000; 0 before any
        // details are found.
        return stepDetails != null ? stepDetails.getTimeOut() * 1000 : 0;
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode serviceMode, long executionId, int stepId, String statusCodeMessage)
    {
        LogUtil.error("V3D-EQ-HTTP-SSM", "Cancel step : " + statusCodeMessage);
        // Status code 5 marks a rejected step; "NO URL DEFINED" from executeTest also takes this
        // path.
        return updateKpi(config, serviceMode, executionId, stepId, statusCodeMessage, 5);
    }

    @Override
    public void executeTest(EQServiceMode serviceMode, long executionId, int stepId)
    {
        LogUtil.info("V3D-EQ-HTTP-SSM", "Start HTTP step (" + config + ")");

        // Notify step is ready
        notifyStepReady();

        // Create kpi HTTP
        kpi = new EQHttpKpi(serviceMode);

        // Update kpi with filter
        stepFilter.applyGpsStatus(kpi);

        // Populate kpi
        KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), executionId, stepId, providerManager);

        LogUtil.info("V3D-EQ-HTTP-SSM", "Get the URL to load for the techno " + kpi.getRadioInfoStart().getTechnology());

        // Details are looked up by the start generation after the 4G fallback, while updateKpi
        // looks them up by the raw start norm, so the two can differ.
        stepDetails = config.getDetails(getGeneration());

        // If we do not have a step detail
        if (stepDetails == null)
        {
            // With no details for this generation the step ends at once and no transfer or
            // collection is started.
            finishKpi(createRejectedKpi(serviceMode, executionId, stepId, "NO URL DEFINED"), false, System.currentTimeMillis());
        }
        else
        {
            // Notify that the network is active
            EQHttpRawData rawData = new EQHttpRawData();
            rawData.setTechno(getGeneration());
            // Posted rather than called directly, so the "active" result (id 0, status 100) is
            // handled on the looper after this method returns.
            handler.postResult(0, 100, rawData);

            // Start network info collection
            providerManager.startCollecting(kpi.getNetworkInfos());

            // Define direction for details
            kpi.getHttpKpiPart().setDirection(stepDetails.getDirection().getDataKey());

            // Define time out for details
            kpi.getHttpKpiPart().setTimeout(stepDetails.getTimeOut());

            // Define url for details
            kpi.getHttpKpiPart().setUrl(stepDetails.getUrl());

            // In SSM mode location comes from attachLocationUpdates; other modes collect GPS and
            // activity through the provider manager.
            if (config.getGps().isEnabled())
            {
                // If it's map test, start location collecting
                if (serviceMode == EQServiceMode.SSM)
                {
                    attachLocationUpdates(kpi);
                }
                else
                {
                    // Start gps collect
                    providerManager.startCollecting(kpi.getGpsInfos());
                    providerManager.startCollecting(kpi.getActivity());
                }
            }

            // Create new socket thread
            transfer = new SocketManager(handler, stepDetails, kpi, providerManager);

            // If we are in OCM mode
            if (serviceMode == EQServiceMode.OCM)
            {
                // Get latency enable value
                boolean latencyEnabled = config.isLatencyEnabled();

                // Define latency monitoring for socket management
                transfer.setLatencyEnabled(latencyEnabled);

                LogUtil.debug("V3D-EQ-SCENARIO", "Run latency test on HTTP :" + latencyEnabled);
            }

            // Start transfer
            transfer.start();
        }
    }
}
