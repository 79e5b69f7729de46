/*
 * Holds the collaborators a configuration update needs, plus the logic applied to a fetched server
 * configuration. The constructor builds one ConfigFetchParams from the current ClusterState and
 * the location cache. That request is reused by each ConfigUpdateRunnable and by portal-change
 * reloads. ConfigUpdateRunnable reads the package-private fields directly and calls the two static
 * helpers in order. handlePortalChange reloads from the new portal when host or path differ. Then
 * applyTransitions rebuilds a ClusterState from the received configuration and reloads when a
 * transition matches.
 */
package com.v3d.equalcore.internal.confupdate.task;

import android.content.Context;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.server.ConfigFetchParams;
import com.v3d.equalcore.internal.configuration.server.ConfigRequestParams;
import com.v3d.equalcore.internal.configuration.server.NetworkConfigLoader;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.v3d.equalcore.internal.configuration.mapping.ServerConfigurationMapper;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;
import com.v3d.equalcore.internal.transition.GpsLocationCache;
import com.v3d.equalcore.internal.transition.TransitionChecker;
import com.v3d.equalcore.internal.utils.async.AsyncTaskBase;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;


import java.net.URL;
import java.util.List;

/**
 * Runs configuration updates
 *
 * Also handles the following responsibilities:
 * - Transition
 * - Migration
 * - Network update requests
 */
public class ConfigUpdateScheduler {

    final Context context;
    final TaskExecutor executor;
    final ClusterState portalSettings;
    /**
     * Private, so only this class uses it: for transition lookup (findTransition,
     * getAppCareTransition) and for the GPS location cache.
     */
    private final TransitionChecker requestSource;
    final CustomerConfiguration customerConfig;
    final KpiProviderService provider;
    final LicenseManager configWriter;
    final PendingKpiCounter netInfo;
    final AnonymousFilterSet anonymousConfig;
    /**
     * Built once in the constructor, so it carries the portal settings and GPS part as they were
     * read at construction time.
     */
    final ConfigFetchParams serverRequest;

    public ConfigUpdateScheduler(
            Context context,
            TaskExecutor executor,
            ClusterState portalSettings,
            TransitionChecker requestSource,
            CustomerConfiguration customerConfig,
            KpiProviderService provider,
            LicenseManager configWriter,
            PendingKpiCounter netInfo,
            AnonymousFilterSet anonymousConfig) {
        this.context = context;
        this.executor = executor;
        this.portalSettings = portalSettings;
        this.requestSource = requestSource;
        this.customerConfig = customerConfig;
        this.provider = provider;
        this.configWriter = configWriter;
        this.netInfo = netInfo;
        this.anonymousConfig = anonymousConfig;

        // Stays after the assignments because buildServerRequest reads this.context for the
        // version code; an earlier call would see the field still unassigned.
        serverRequest = buildServerRequest(context, portalSettings, requestSource.getLocationCache());
    }

    /**
     * Copies the portal URL, name, timestamp, width, height, visibility, force-http flag, status
     * and level from the given ClusterState into a fetch request, together with the app version
     * code and the cache's GPS part.
     */
    private ConfigFetchParams buildServerRequest(Context context, ClusterState settings, GpsLocationCache locationCache){
        return new ConfigFetchParams(settings.getUrl(),
                settings.getName(),
                DateFormatter.getVersionCode(this.context),
                locationCache.getGpsPart(),
                settings.getTimestamp(),
                settings.getWidth(),
                settings.getHeight(),
                settings.isVisible(),
                settings.isConfUrlForceHttp(),
                settings.getStatus(),
                settings.getLevel());
    }

    /**
     * Looks up a transition in the new configuration's list, keyed on its reception date. When one
     * is found, a ClusterState is rebuilt from the received configuration and a second load runs
     * with that transition. The result replaces the configuration only when non-null; otherwise
     * the input comes back unchanged.
     */
    static ServerConfiguration applyTransitions(ConfigUpdateScheduler actions, ServerConfiguration config) throws EQTechnicalException {
        List<EntryGroup> serverTransitions = ServerConfigurationMapper.toTransitionList(config.getConfiguration().getTransitions());
        androidx.core.util.Pair<Integer, ConfigRequestParams> newTransition = actions.requestSource.findTransition(serverTransitions, config.mConfigReceptionDate);

        // If no transition is available in the new configuration, keep it as is
        if(newTransition != null) {
            // Arguments follow the ClusterState constructor order; the literals true, false and -1
            // are passed as they stand, and the roaming threshold is read from the outer
            // configuration rather than its inner configuration object.
            ClusterState newState = new ClusterState(
                    true,
                    config.getConfiguration().getInterval(),
                    config.getConfiguration().getDqatype(),
                    config.getConfiguration().getPortalurl(),
                    ServerConfigurationMapper.toTransitionList(config.getConfiguration().getTransitions()),
                    config.getConfiguration().getVersion(),
                    config.getConfiguration().getCampaignid(),
                    config.getConfiguration().getLoglevel(),
                    config.getConfiguration().getLicense().isLicenseActive(),
                    config.getConfiguration().isConfurlforcehttp(),
                    false,
                    config.getConfiguration().getClusterStatus(),
                    config.getDataCollectInRoamingWithCustomThreshold(),
                    config.getConfiguration().getGroupId(),
                    -1);

            ConfigFetchParams req = actions.buildServerRequest(actions.context, newState, actions.requestSource.getLocationCache());
            // This second load runs directly on the calling thread rather than through the
            // executor, so it adds to the time the caller is blocked.
            ServerConfiguration transitioned = new NetworkConfigLoader(actions.context, req, actions.customerConfig, newTransition, actions.configWriter, actions.netInfo, actions.anonymousConfig).loadConfiguration();

            if(transitioned != null){
                return transitioned;
            }
        }

        return config;
    }

    /**
     * Returns the configuration unchanged when it names no portal URL or no DQA type, or when its
     * portal matches the current one. Otherwise both sides must be https, or a code-4000 technical
     * exception is thrown. It then reloads with a transition found without a date and keeps the
     * reload only if it is non-null.
     */
    static ServerConfiguration handlePortalChange(ConfigUpdateScheduler actions, ServerConfiguration serverConfig) throws EQTechnicalException {
        if(serverConfig.getConfiguration().getPortalurl() == null || serverConfig.getConfiguration().getDqatype() == null){
            //If no portal or dqa is specified keep the configuration as is
            return serverConfig;
        }


        URL currentPortal = actions.portalSettings.getUrl();
        URL nextPortal = serverConfig.getConfiguration().getPortalurl();

        // Only host and path are compared. Example: current host a with path /p against next host
        // a with path /p on another scheme or port gives false; a next host b gives true.
        boolean differentPortal = !(nextPortal.getHost().equals(currentPortal.getHost()) && nextPortal.getPath().equals(currentPortal.getPath()));
        if(differentPortal){
            // Both the received configuration's protocol and the current portal URL's scheme must
            // be https, compared case-insensitively.
            if(!"https".equalsIgnoreCase(serverConfig.getProtocol()) || !"https".equalsIgnoreCase(actions.portalSettings.getUrl().getProtocol())){
                throw new EQTechnicalException(4000, "Portal change detected, but no https connection available");
            }

            List<EntryGroup> serverTransitions = ServerConfigurationMapper.toTransitionList(serverConfig.getConfiguration().getTransitions());
            // Passes a null date, whereas applyTransitions passes the configuration's reception
            // date.
            androidx.core.util.Pair<Integer, ConfigRequestParams> requestParams = actions.requestSource.findTransition(serverTransitions, null);
            ServerConfiguration updatedConfiguration = new NetworkConfigLoader(actions.context, actions.serverRequest, actions.customerConfig, requestParams, actions.configWriter, actions.netInfo, actions.anonymousConfig).loadConfiguration();
            if(updatedConfiguration != null){
                serverConfig = updatedConfiguration;
            }
        }


        return serverConfig;
    }

    /**
     * Picks a transition from the members of the locally stored cluster state without a date; the
     * result can be null and is handed to the runnable as is.
     */
    public androidx.core.util.Pair<Integer, ConfigRequestParams> getCachedConfiguration() {
        List<EntryGroup> localTransitions = portalSettings.getMembers();
        return requestSource.findTransition(localTransitions, null);
    }

    /**
     * Returns a runnable that has not started; the caller decides when and on which thread to run
     * it.
     */
    public AsyncTaskBase createTask(boolean skipNetworkCheck, androidx.core.util.Pair<Integer, ConfigRequestParams> requestParams, UpdateListener listener){
        return new ConfigUpdateRunnable(this, skipNetworkCheck, requestParams, listener);
    }

    /**
     * Runs synchronously, so the network load blocks this thread and the listener callback fires
     * before this method returns. When applyTransition is true, the cached lookup is replaced by
     * the app-care transition.
     */
    public void startUpdate(boolean skipNetworkCheck, boolean applyTransition, UpdateListener listener){
        ConfigUpdateScheduler scheduler = this;
        androidx.core.util.Pair<Integer, ConfigRequestParams> cached = getCachedConfiguration();
        if(applyTransition){
            cached = scheduler.requestSource.getAppCareTransition();
        }

        ConfigUpdateRunnable task = new ConfigUpdateRunnable(scheduler, skipNetworkCheck, cached, listener);
        task.run();
    }
}
