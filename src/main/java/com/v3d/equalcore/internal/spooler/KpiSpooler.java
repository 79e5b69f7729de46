/*
 * Turns finished KPIs into protobuf files on disk and gives the sending side to a SpoolerManager.
 * saveKpi is the entry point: it drops KPIs the agent may not store, runs every KpiProcessor on
 * the object and persists it through the results manager. It then either queues the KPI in the
 * GeocodingQueue, which was built with this spooler as its listener and calls back onKpiReady, or
 * spools it at once. Spooling picks the spool or App Care folder and runs a SpoolTask on the
 * shared executor. The task enriches and encodes the KPI, writes it under a generated name and may
 * move folders to the outbox. The constructor throws unless the outbox and App Care folders exist
 * or can be created.
 */
package com.v3d.equalcore.internal.spooler;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.manager.agentinformation.EQLicenseStateIdle;
import com.v3d.equalcore.internal.agent.AgentInformation;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.database.dao.ResultManager;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingFileUtils;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPojoAdapterFactory;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.settings3.AgentSettingsService;
import com.v3d.equalcore.internal.spooler.geocoding.GeocodingListener;
import com.v3d.equalcore.internal.spooler.geocoding.GeocodingQueue;
import com.v3d.equalcore.internal.kpi.processing.KpiProcessor;
import com.v3d.equalcore.internal.kpi.processing.custom.CustomDataProcessor;
import com.v3d.equalcore.internal.kpi.processing.lambert.LambertKpiProcessor;
import com.v3d.equalcore.internal.spooler2.SpoolerManager;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.upload.KpiService;
import com.symetia.mobile.android.mytelstra.view.DateFormatter;

import fr.v3d.model.proto.Kpi;

import support.outline.core.util.StringBuilderUtils;
import lib.common.identifier.advertising.AdvertisingIdProvider;
import lib.common.provider.advertising.DefaultAdvertisingIdProvider;
import k.e.b.a.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class KpiSpooler extends BaseManager<RoamingConfigState> implements GeocodingListener
{
    private final TaskExecutor executor;
    private final KpiSpoolFolders folders;
    private final Looper looper;
    /**
     * Applied in insertion order to every KPI that passes saveKpi's gate; the list is filled only
     * in the constructor.
     */
    private final ArrayList<KpiProcessor> processors;
    private final SpoolerManager sender;
    private final KpiEnricher enricher;
    private final AdvertisingIdProvider advertisingIdProvider;
    private final KpiProviderService eventProvider;
    private final ManagerRegistry settings;
    /**
     * Shared with the folders and the enricher; SpoolTask also uses it to decide whether an
     * advertising id is fetched.
     */
    private final AnonymousFilterSet anonymousChecker;
    private final GeocodingQueue geocoder;
    
    public KpiSpooler(final Context context, final RoamingConfigState roamingConfigState, final TaskExecutor executor, final TaskExecutor taskExecutor, final ServiceRegistry serviceRegistry, final ManagerRegistry settings, final KpiProviderService eventProvider, final LicenseManager licenseManager, final ClusterIdManager clusterIdManager, final Looper looper, final KpiPostProcessorEngine kpiPostProcessorEngine, final AnonymousFilterSet anonymousChecker) {
        super(context, roamingConfigState);
        this.processors = new ArrayList<KpiProcessor>();
        this.executor = executor;
        this.settings = settings;
        this.eventProvider = eventProvider;
        this.looper = looper;
        this.anonymousChecker = anonymousChecker;
        final File spoolDir = KpiSpoolFolders.getSpoolDir(context);
        this.folders = new KpiSpoolFolders(context, clusterIdManager, licenseManager, new PendingKpiCounter(context, spoolDir), anonymousChecker);
        this.advertisingIdProvider = new DefaultAdvertisingIdProvider();
        final File spoolFolder = this.folders.getSpoolFolder();
        final File outboxFolder = this.folders.getOutboxFolder();
        final StringBuilder sb = new StringBuilder();
        sb.append("initFolders(");
        sb.append(spoolFolder);
        sb.append(" (");
        sb.append(spoolFolder.exists());
        sb.append(", ");
        sb.append(spoolFolder.isDirectory());
        sb.append(") & ");
        sb.append(outboxFolder);
        sb.append(" (");
        sb.append(outboxFolder.exists());
        sb.append(", ");
        sb.append(outboxFolder.isDirectory());
        sb.append(")");
        LogUtil.verbose("ACME-EQ-SPOOLER", sb.toString());
        // Construction aborts only when the outbox is missing and mkdirs fails; a path that
        // already exists passes even if it is not a directory.
        if (!outboxFolder.exists() && !outboxFolder.mkdirs()) {
            LogUtil.error("ACME-EQ-SPOOLER", "Can't create the folders!");
            final StringBuilder message = StringBuilderUtils.create("Failed to create spooler folder (%s)");
            message.append(this.folders.getOutboxFolder());
            throw new RuntimeException(message.toString());
        }
        final File spoolOnAppCareFolder = this.folders.getSpoolOnAppCareFolder();
        final KpiSpoolFolders folders = this.folders;
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("initFolders(");
        sb2.append(spoolOnAppCareFolder);
        sb2.append(" (");
        sb2.append(spoolOnAppCareFolder.exists());
        sb2.append(", ");
        sb2.append(spoolOnAppCareFolder.isDirectory());
        sb2.append(")");
        LogUtil.verbose("ACME-EQ-SPOOLER", sb2.toString());
        // Same rule for the App Care folder, which is checked only after the outbox succeeded.
        if (!spoolOnAppCareFolder.exists() && !spoolOnAppCareFolder.mkdirs()) {
            LogUtil.error("ACME-EQ-SPOOLER", "Can't create the folders!");
            final StringBuilder message2 = StringBuilderUtils.create("Failed to create spooler App Care folder (%s)");
            message2.append(folders.getSpoolOnAppCareFolder());
            throw new RuntimeException(message2.toString());
        }
        new KpiPostProcessingFileUtils(this.mContext);
        this.geocoder = new GeocodingQueue(this.getContext(), taskExecutor, settings, eventProvider, this.getConfig().getGeocodingConfig(), this, kpiPostProcessorEngine);
        // The enricher receives the DQA id, cluster id and config version as they are evaluated at
        // this point.
        this.enricher = new KpiEnricher(this.getContext(), licenseManager.getDqaState().getId(), clusterIdManager.fetchClusterId(), roamingConfigState.getConfigVersion(), anonymousChecker);
        final AgentSettingsService agentSettingsManager = settings.getAgentSettingsManager();
        // The Lambert processor is added only if agent settings are already loaded when the
        // spooler is built, and it then runs before the custom data processor.
        if (agentSettingsManager.isSettingsLoaded()) {
            this.processors.add(new LambertKpiProcessor());
        }
        this.processors.add(new CustomDataProcessor(eventProvider));
        // The sender gets the settings dirty and enabled flags as they are read at construction.
        this.sender = new SpoolerManager(context, executor, (KpiService)serviceRegistry.getService("kpi"), this.getConfig(), this.folders, settings, agentSettingsManager.isSettingsDirty(), agentSettingsManager.isSettingEnabled(), looper);
    }
    
    /**
     * A null KPI is ignored. The App Care folder is chosen only when location is off, the license
     * state is ON_APP_CARE and the KPI is not a boot KPI, so a boot KPI in that state still goes
     * to the spool folder.
     */
    private void spoolKpi(final EQKpiInterface obj) {
        if (obj == null) {
            return;
        }
        final AgentInformation agentInfoManager = this.settings.getAgentInfoManager();
        final boolean locationEnabled = agentInfoManager.isLocationEnabled();
        final EQLicenseStateIdle licenseState = agentInfoManager.getLicenseState();
        File file = this.folders.getSpoolFolder();
        if (!locationEnabled && licenseState.equals(EQLicenseStateIdle.ON_APP_CARE) && !(obj instanceof EQBootKpi)) {
            file = this.folders.getSpoolOnAppCareFolder();
        }
        final StringBuilder message = StringBuilderUtils.create("save ");
        message.append(obj.getClass());
        message.append("kpi on spooler file : ");
        message.append(file.toString());
        LogUtil.verbose("ACME-EQ-SPOOLER", message.toString());
        this.writeKpiFile(obj, file);
    }
    
    private void writeKpiFile(final EQKpiInterface eqKpiInterface, final File file) {
        if (eqKpiInterface == null) {
            LogUtil.warning("ACME-EQ-SPOOLER", "Try to save a kpi that was not initialized");
            return;
        }
        // The task first runs on the executor with retry count 0. If the executor reports a
        // failure, a new task with count 0 runs directly inside the callback, so the write is
        // still attempted.
        this.executor.execute(new SpoolTask(eqKpiInterface, file, 0), new TaskExecutor.FailureCallback() {
            @Override
            public void onFailure(final Exception ex) {
                new SpoolTask(eqKpiInterface, file, 0).run();
            }
        });
    }
    
    @Override
    public void onKpiFailed() {
    }
    
    @Override
    public void onKpiReady(final EQKpiBase eqKpiBase) {
        this.spoolKpi(eqKpiBase);
    }
    
    /**
     * When skipNetworkCheck is false, the Wi-Fi-mode and roaming-mode exceptions from the network
     * check stop the send. They go to onFunctionalFailure, or are dropped when the listener is
     * null. Otherwise the method returns right after starting the sender run.
     */
    public void sendAllKpis(final SpoolerResultListener spoolerResultListener, final boolean skipNetworkCheck) {
        LogUtil.verbose("ACME-EQ-SPOOLER", "sendAllKpis()");
        EQFunctionalException failure;
        try {
            if (!skipNetworkCheck) {
                EQManagerUtils.checkNetworkModes(this.getContext(), this.eventProvider, this.getConfig().getNetworkConfig().isEnabled(), this.getConfig().getRoamingMode());
            }
            this.sender.runSpoolerTask(spoolerResultListener);
            return;
        }
        catch (EQManagerUtils.WiFiModeEnabledException ex) {
            failure = ex;
        }
        catch (EQManagerUtils.RoamingModeEnabledException ex2) {
            failure = ex2;
        }
        if (spoolerResultListener != null) {
            spoolerResultListener.onFunctionalFailure(failure);
        }
    }
    
    public void saveKpi(final EQKpiInterface eqKpiInterface) {
        final ResultManager resultsManager = this.settings.getResultsManager();
        if (eqKpiInterface == null) {
            return;
        }
        final boolean locationEnabled = this.settings.getAgentInfoManager().isLocationEnabled();
        final EQLicenseStateIdle licenseState = this.settings.getAgentInfoManager().getLicenseState();
        // Saving is refused only when all three conditions hold. So with location off, a boot KPI
        // or an ON_APP_CARE license still passes.
        if (!locationEnabled && !(eqKpiInterface instanceof EQBootKpi) && !licenseState.equals(EQLicenseStateIdle.ON_APP_CARE)) {
            LogUtil.warning("ACME-EQ-SPOOLER", "un authorize save kpi, user is in IDLE mode and haven't permission");
            return;
        }
        // Processors change the KPI in place before it is persisted, geocoded or spooled.
        final Iterator<KpiProcessor> iterator = this.processors.iterator();
        while (iterator.hasNext()) {
            iterator.next().apply(eqKpiInterface);
        }
        final boolean isKpiBase = eqKpiInterface instanceof EQKpiBase;
        boolean alreadyGeocoded = true;
        boolean geocodingEnabled;
        if (isKpiBase) {
            final EQKpiBase eqKpiBase = (EQKpiBase)eqKpiInterface;
            final EQGpsKpiPart gpsInfos = eqKpiBase.getGpsInfos();
            // tryDispatch() is evaluated first for every EQKpiBase, even one without GPS. A
            // coordinate of exactly 0.0 on either axis counts as no position; for example, lat
            // 48.85 with lon 0.0 turns geocoding off.
            geocodingEnabled = this.geocoder.tryDispatch() && gpsInfos != null && gpsInfos.getLatitude() != 0.0 && gpsInfos.getLongitude() != 0.0;
            if (!geocodingEnabled) {
                // A KPI that will not be geocoded is marked sent before it is persisted.
                eqKpiBase.setSent(true);
            }
        }
        else {
            geocodingEnabled = false;
        }
        // A persistence failure is only logged; the KPI is still queued or spooled below.
        try {
            resultsManager.persistKpi(eqKpiInterface);
        }
        catch (EQTechnicalException cause) {
            final StringBuilder message = StringBuilderUtils.create("updateOrDelete kpi failed (");
            message.append(cause);
            message.append(")");
            LogUtil.warning("ACME-EQ-SPOOLER", message.toString());
        }
        if (isKpiBase) {
            final EQGpsKpiPart gpsInfos2 = ((EQKpiBase)eqKpiInterface).getGpsInfos();
            // alreadyGeocoded becomes false when GPS exists but has no address, city, country code
            // or zip code, and for any object that is not an EQKpiBase. An EQKpiBase without GPS
            // counts as already geocoded.
            if (gpsInfos2 != null && gpsInfos2.getAddress() == null && gpsInfos2.getCity() == null && gpsInfos2.getCountryCode() == null && gpsInfos2.getZipCode() == null) {
                alreadyGeocoded = false;
            }
        }
        else {
            alreadyGeocoded = false;
        }
        final StringBuilder message2 = StringBuilderUtils.create("Reverse Geocoding enabled ? ");
        message2.append(geocodingEnabled);
        message2.append(" / kpi already geocoded ? ");
        message2.append(alreadyGeocoded);
        LogUtil.verbose("ACME-EQ-SPOOLER", message2.toString());
        // geocodingEnabled can be true only for an EQKpiBase, so the cast below cannot fail. A
        // queued KPI returns here, and the geocoding queue decides when it reaches onKpiReady.
        if (geocodingEnabled) {
            if (!alreadyGeocoded) {
                this.geocoder.addTask((EQKpiBase)eqKpiInterface);
                return;
            }
        }
        this.spoolKpi(eqKpiInterface);
    }
    
    /**
     * Writes synchronously on the calling thread into the spool folder. It skips the gate,
     * processors, persistence, geocoding and App Care routing of saveKpi. If the direct run
     * throws, the write falls back to the executor path.
     */
    public void saveKpiNow(final EQKpiInterface eqKpiInterface) {
        try {
            new SpoolTask(eqKpiInterface, this.folders.getSpoolFolder(), 0).run();
        }
        catch (Exception ex) {
            this.writeKpiFile(eqKpiInterface, this.folders.getSpoolFolder());
        }
    }
    
    @Override
    public void start() {
        LogUtil.verbose("ACME-EQ-SPOOLER", "start()");
        // The only start-up work is asking the geocoding queue to load its unsent entries.
        this.geocoder.loadUnsent();
    }
    
    @Override
    public void stop(final EQKpiEvents eqKpiEvents) {
        LogUtil.verbose("ACME-EQ-SPOOLER", "stop()");
    }
    
    @Override
    public String getName() {
        return "SPOOLER";
    }
    
    /**
     * One attempt to write a KPI to a folder; retryCount counts the earlier failed attempts for
     * the same KPI and folder.
     */
    private class SpoolTask implements Runnable
    {
        private final EQKpiInterface kpi;
        private final File folder;
        private final int retryCount;
        
        private SpoolTask(final EQKpiInterface kpi, final File folder, final int retryCount) {
            this.kpi = kpi;
            this.folder = folder;
            this.retryCount = retryCount;
        }
        
        /**
         * Parts are joined with underscores: the type, the agent creation time when present, then
         * nanoTime. For example, type VOICE created at 1000 with nanoTime 55 gives
         * "VOICE_1000_55.kpi". Without a creation time the second part is the nanoTime.
         */
        private String buildFileName(final Kpi kpi) {
            final ArrayList<Object> list = new ArrayList<Object>();
            list.add(kpi.kpi_type);
            if (kpi.created_at_agent_ms != null) {
                list.add(String.valueOf(kpi.created_at_agent_ms.value));
            }
            list.add(String.valueOf(System.nanoTime()));
            final StringBuilder sb = new StringBuilder();
            sb.append(TextUtils.join("_", list));
            sb.append(".kpi");
            return sb.toString();
        }
        
        @Override
        public void run() {
            try {
                final Kpi pojo = KpiPojoAdapterFactory.getInstance().generatePojoFromKpi(this.kpi);
                final File outboxFolder = KpiSpooler.this.folders.getOutboxFolder();
                String id = null;
                // When the filter allows ADVERTISING_ID, the enricher gets a null id; otherwise
                // the id is read from the provider.
                if (KpiSpooler.this.anonymousChecker.isAllowed(EQAnonymousFilter.ADVERTISING_ID)) {
                    id = null;
                }
                else {
                    id = KpiSpooler.this.advertisingIdProvider.getAdvertisingId(KpiSpooler.this.getContext());
                }
                final Kpi enrichedKpi = KpiSpooler.this.enricher.enrichKpi(pojo, id);
                final String fileName = this.buildFileName(enrichedKpi);
                final StringBuilder message = StringBuilderUtils.create("saveKpi(");
                message.append(fileName);
                message.append(", ");
                message.append(enrichedKpi);
                message.append(", ");
                message.append(this.retryCount);
                message.append(", ");
                message.append(this.folder.toString());
                message.append(")");
                LogUtil.verbose("ACME-EQ-SPOOLER", message.toString());
                // The encoded bytes go to a file in this task's folder, named by buildFileName.
                // The outbox is looked up only for the size comparison below.
                DateFormatter.appendToFile(new File(this.folder, fileName), enrichedKpi.encode());
                // 5242880 is 5 * 1024 * 1024. When the folder's File.length() exceeds the outbox's
                // by at least that much, the spool folder is moved to the outbox. The App Care
                // folder follows only while location is enabled.
                if (this.folder.length() - outboxFolder.length() >= 5242880L) {
                    LogUtil.debug("ACME-EQ-SPOOLER", "Day has changed, close file, move it to outbox, and write in a new one");
                    KpiSpooler.this.folders.moveSpoolToOutbox();
                    if (KpiSpooler.this.settings.getAgentInfoManager().isLocationEnabled()) {
                        KpiSpooler.this.folders.moveSpoolOnAppCareToOutbox();
                    }
                }
            }
            catch (KpiPojoAdapterFactory.PojoAdapterException e) {
                final StringBuilder message2 = StringBuilderUtils.create("Failed to convert : ");
                message2.append(this.kpi);
                message2.append(", ");
                message2.append(this.kpi.getClass());
                message2.append(" to ProtoBuf message (");
                message2.append(e);
                message2.append(")");
                LogUtil.warning("ACME-EQ-SPOOLER", message2.toString());
            }
            catch (Exception e) {
                final StringBuilder message3 = StringBuilderUtils.create("Failed to save Kpi (");
                message3.append(e);
                message3.append(")");
                LogUtil.warning("ACME-EQ-SPOOLER", message3.toString());
                // While the count is below 10, a fresh task with count + 1 is submitted. One KPI
                // therefore gets at most 11 attempts (counts 0 to 10) before the error is logged
                // and nothing more is written.
                if (this.retryCount < 10) {
                    KpiSpooler.this.executor.submit(new SpoolTask(this.kpi, this.folder, this.retryCount + 1));
                }
                else {
                    final StringBuilder message4 = StringBuilderUtils.create("Tried to spool : ");
                    message4.append(this.kpi);
                    message4.append(" More than ;  ");
                    message4.append(10);
                    message4.append(" times without success (");
                    message4.append(e);
                    message4.append(")");
                    LogUtil.error("ACME-EQ-SPOOLER", message4.toString());
                }
            }
        }
    }
}
