/*
 * Creates and owns the endpoints the managers talk to. Fifteen bindable modules live in a list
 * whose positions the typed getters depend on; further endpoints are held in fields that
 * bindModules does not bind. bindModules binds each module with this engine as callback, and each
 * onModuleBound records the module's class name; when all fifteen are recorded, the main endpoint
 * is initialised with an AlertCallback. onModuleUnbound removes names, and when none remain it
 * alerts the host with code 1, so ConnectionManager reports a disconnection and calls bindModules
 * again.
 */
package app.endpoint.manager;

import android.app.Notification;
import android.content.Context;

import com.v3d.equalcore.inpc.client.endpoint.AgreementAIDL;
import com.v3d.equalcore.inpc.client.endpoint.AgentInformationManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.AgentSettingsManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.AlertAppsVolumeEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.AlertBatteryEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.AlertingManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.ApplicationStatisticsCubeEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.CellularNetworkCubeEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.CoreApiEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.CoverageEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.DataPerformanceEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.DebugManagerEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.DeviceBatteryCubeEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.DeviceBatteryEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.DeviceInfoEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.LegacyServiceEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.LegacyServiceEndpointWithOptions;
import com.v3d.equalcore.inpc.client.endpoint.MessageManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.OnClickManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.PermissionManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.ResultManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.ServiceEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.SurveyManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.TechnoCubeEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.TicketManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.UserInterfaceEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.UserPreferencesManagerClient;
import com.v3d.equalcore.inpc.client.endpoint.VoiceCubeEndpoint;
import com.v3d.equalcore.internal.database.access.DatabaseManager;

import app.service.binding.ContextBase;
import app.service.binding.ConnectorCallback;
import app.service.binding.RemoteServiceConnector;
import app.service.binding.UserPreferences;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * This class implements the binding and management of all the connectors (represented by
 * different kinds of endpoints in this implementation). Managers can rely on this engine to obtain
 * unique instances of each endpoint.
 */
public class ManagerEngine implements ConnectorCallback {

    /**
     * Marker for the owner of the engine; alerts are delivered to it as a ConnectionManager.
     */
    interface ConnectionHost {
    }

    /**
     * Class names of modules whose bind has been reported. Because it is a set keyed by class
     * name, a repeated report for the same module does not count twice, and the count reaches
     * modules.size() only while the fifteen module classes stay distinct.
     */
    private final HashSet<String> pendingNames;
    /**
     * Order matters: each getter reads a fixed index and casts, so inserting or reordering entries
     * breaks the getters with ClassCastException.
     */
    private final ArrayList<RemoteServiceConnector> modules;
    private final EndpointRegistry registry;

    /**
     * Must be a ConnectionManager, because onModuleBound and onModuleUnbound cast it; any other
     * ConnectionHost would throw ClassCastException there.
     */
    private final ConnectionHost host;
    private final Context context;
    private final Session session;
    private final Notification notification;
    private final boolean foreground;


    private final ApplicationStatisticsCubeEndpoint applicationStatisticsCubeEndpoint;
    private final TechnoCubeEndpoint technoCubeEndpoint;
    private final CellularNetworkCubeEndpoint cellularNetworkCubeEndpoint;
    private final CoverageEndpoint coverageEndpoint;
    private final DataPerformanceEndpoint dataPerformanceEndpoint;
    private final VoiceCubeEndpoint voiceCubeEndpoint;
    private final AlertBatteryEndpoint alertBatteryEndpoint;
    private final DeviceBatteryEndpoint deviceBatteryEndpoint;
    private final AlertAppsVolumeEndpoint alertAppsVolumeEndpoint;
    private final LegacyServiceEndpointWithOptions legacyServiceEndpointWithOptions;
    private final DeviceBatteryCubeEndpoint deviceBatteryCubeEndpoint;
    private final LegacyServiceEndpoint legacyServiceEndpoint;
    private final ServiceEndpoint serviceEndpoint;


    ManagerEngine(Context context, boolean foreground, Notification notification, ConnectionHost host) {
        pendingNames = new HashSet<>();
        modules = new ArrayList<>();
        this.host = host;
        this.context = context;
        // The same EndpointRegistry and Session instances are passed to every module and endpoint
        // built below.
        this.registry = new EndpointRegistry();
        this.session = new Session();
        this.notification = notification;
        this.foreground = foreground;

        // add(index, ...) with an index equal to the current size appends, so these calls build
        // the list in order 0 to 14, matching the getters.
        modules.add(0, new CoreApiEndpoint(context, session, registry, foreground, notification));
        modules.add(1, new AgentInformationManagerClient(context, session, registry));
        modules.add(2, new AgentSettingsManagerClient(context, session, registry));
        modules.add(3, new DebugManagerEndpoint(context, session, registry));
        modules.add(4, new UserPreferencesManagerClient(context, session, registry, new UserPreferences(context)));
        modules.add(5, new MessageManagerClient(context, session, registry));
        modules.add(6, new ResultManagerClient(context, session, registry));
        modules.add(7, new SurveyManagerClient(context, session, registry));
        modules.add(8, new TicketManagerClient(context, session, registry));
        modules.add(9, new OnClickManagerClient(context, session, registry));
        modules.add(10, new PermissionManagerClient(context, session, registry));
        modules.add(11, new UserInterfaceEndpoint(context, session, registry));
        modules.add(12, new AlertingManagerClient(context, session, registry));
        modules.add(13, new DeviceInfoEndpoint(context, session, registry));
        modules.add(14, new AgreementAIDL(context, session, registry));

        // The database supplies storage only to the two legacy endpoints; the remaining endpoints
        // take the same context, session and registry as the modules.
        final DatabaseManager database = new DatabaseManager(context);
        legacyServiceEndpoint = new LegacyServiceEndpoint(context, session, registry, database.getMessageStorage());
        legacyServiceEndpointWithOptions = new LegacyServiceEndpointWithOptions(context, session, registry, database.getCubeDatabase());
        applicationStatisticsCubeEndpoint = new ApplicationStatisticsCubeEndpoint(context, session, registry);
        deviceBatteryCubeEndpoint = new DeviceBatteryCubeEndpoint(context, session, registry);
        technoCubeEndpoint = new TechnoCubeEndpoint(context, session, registry);
        cellularNetworkCubeEndpoint = new CellularNetworkCubeEndpoint(context, session, registry);
        coverageEndpoint = new CoverageEndpoint(context, session, registry);
        dataPerformanceEndpoint = new DataPerformanceEndpoint(context, session, registry);
        voiceCubeEndpoint = new VoiceCubeEndpoint(context, session, registry);
        alertBatteryEndpoint = new AlertBatteryEndpoint(context, session, registry);
        deviceBatteryEndpoint = new DeviceBatteryEndpoint(context, session, registry);
        alertAppsVolumeEndpoint = new AlertAppsVolumeEndpoint(context, session, registry);
        serviceEndpoint = new ServiceEndpoint(context, session, registry);
    }

    /* ------------- for the engine, other managers can use this to get endpoints -----------------*/
    TicketManagerClient getTicketEndpoint() {
        return (TicketManagerClient) modules.get(8);
    }

    UserPreferencesManagerClient getUserPreferencesEndpoint() {
        return (UserPreferencesManagerClient) modules.get(4);
    }
    /* --------------------------------------------------------------------------------------- */

    boolean areModulesAvailable() {
        // True only when every module reports available; an empty list would give true, though the
        // constructor always fills fifteen.
        for (RemoteServiceConnector connector : modules)
            if (!connector.isAvailable())
                return false;
        return true;
    }

    void bindModules() {
        // Each call starts a bind for all modules, including ones already available, and hands
        // each connector this engine as its ConnectorCallback.
        for (RemoteServiceConnector connector : modules) connector.bind(this);
    }

    /* ----------------------------------------------------------------------------------------- */
    public void onModuleUnbound(ContextBase origin) {
        // The removal, the emptiness test and the alert run under one lock, so another bind or
        // unbind report cannot interleave between them.
        synchronized (pendingNames) {
            pendingNames.remove(origin.getClass().getName());
            // Example: with three names recorded, three unbind reports empty the set and the third
            // sends code 1. An unbind for a name that was never recorded still sends the alert if
            // the set is then empty.
            if (pendingNames.size() == 0)
                ((ConnectionManager) host).onEngineAlert(this, 1);
        }
    }

    public void onModuleBound(ContextBase origin) {
        synchronized (pendingNames) {
            pendingNames.add(origin.getClass().getName());
            // Example: the fifteenth distinct module report brings the size to 15 and registers
            // the AlertCallback. A repeat report while all fifteen are recorded meets the test
            // again and calls init again.
            if (pendingNames.size() == modules.size()) {
                //Last module bound, time to register single callback.
                getMainEndpoint().init(new AlertCallback((ConnectionManager) host, getMainEndpoint()));
            }
        }
    }
    /* -------------- Internal Methods for obtaining endpoints -----------------------------------*/
    AgentInformationManagerClient getAgentInformationEndpoint() {
        return (AgentInformationManagerClient) modules.get(1);
    }

    AgentSettingsManagerClient getSettingsEndpoint() {
        return (AgentSettingsManagerClient) modules.get(2);
    }

    CoreApiEndpoint getMainEndpoint() {
        // Index 0 must stay the CoreApiEndpoint, since ConnectionManager.isConnected and the
        // AlertCallback both work on this getter's result.
        return (CoreApiEndpoint) modules.get(0);
    }

    DebugManagerEndpoint getDebugEndpoint() {
        return (DebugManagerEndpoint) modules.get(3);
    }

    /* -------------------------------------------------------------------------------------------*/
    MessageManagerClient getMessageEndpoint() {
        return (MessageManagerClient) modules.get(5);
    }

    LegacyServiceEndpoint getLegacyServiceEndpoint() {
        // Held outside modules, so bindModules never binds it and areModulesAvailable never checks
        // it.
        return legacyServiceEndpoint;
    }
    /* -------------------------------------------------------------------------------------------*/

    ResultManagerClient getResultEndpoint() {
        return (ResultManagerClient) modules.get(6);
    }

    LegacyServiceEndpointWithOptions getLegacyServiceEndpointWithOptions() {
        return legacyServiceEndpointWithOptions;
    }
    /* -------------------------------------------------------------------------------------------*/

    SurveyManagerClient getSurveyEndpoint() {
        return (SurveyManagerClient) modules.get(7);
    }

    /* -------------------------------------------------------------------------------------------*/

    OnClickManagerClient getOnClickEndpoint() {
        return (OnClickManagerClient) modules.get(9);
    }

    PermissionManagerClient getPermissionEndpoint() {
        return (PermissionManagerClient) modules.get(10);
    }

    public UserInterfaceEndpoint getUserInterfaceEndpoint() {
        return (UserInterfaceEndpoint) modules.get(11);
    }

    public AlertingManagerClient getAlertingEndpoint() {
        return (AlertingManagerClient) modules.get(12);
    }

    public DeviceInfoEndpoint getDeviceInfoEndpoint() {
        return (DeviceInfoEndpoint) modules.get(13);
    }

    public AgreementAIDL getAgreement() {
        return (AgreementAIDL) modules.get(14);
    }
    /* -------------------------------------------------------------------------------------------*/
}
