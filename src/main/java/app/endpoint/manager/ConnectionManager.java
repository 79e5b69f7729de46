/*
 * Keeps one process-wide connection front end over a ManagerEngine, hands out manager proxies by
 * numeric id, and tells ConnectionCallbacks listeners when the connection state changes. Until
 * initialize has run, getInstance returns null. Listeners added while disconnected wait in a map.
 * Alert codes from AlertCallback or the engine are stored in alertState; then, on the main thread,
 * every waiting listener gets onDisconnected for a positive code or onConnected otherwise, and the
 * map is emptied. Listeners added while connected are answered at once from the stored code.
 */
package app.endpoint.manager;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.external.bootstrap.EQualOneApiClient;
import com.v3d.equalcore.external.bootstrap.ConnectionCallbacks;
import com.v3d.equalcore.inpc.client.endpoint.CoreApiEndpoint;
import com.v3d.equalcore.inpc.client.manager.AgentInformationManagerProxy;
import com.v3d.equalcore.inpc.client.manager.AgentSettingsManagerProxy;
import com.v3d.equalcore.inpc.client.manager.AgreementManagerProxy;
import com.v3d.equalcore.inpc.client.manager.AlertingManagerProxy;
import com.v3d.equalcore.inpc.client.manager.DebugManagerProxy;
import com.v3d.equalcore.inpc.client.manager.DeviceInformationManagerProxy;
import com.v3d.equalcore.inpc.client.manager.InstantDataManagerProxy;
import com.v3d.equalcore.inpc.client.manager.MessageManagerProxy;
import com.v3d.equalcore.inpc.client.manager.OnClickManagerProxy;
import com.v3d.equalcore.inpc.client.manager.PermissionsManagerProxy;
import com.v3d.equalcore.inpc.client.manager.ResultManagerProxy;
import com.v3d.equalcore.inpc.client.manager.SurveyManagerProxy;
import com.v3d.equalcore.inpc.client.manager.TicketManagerProxy;
import com.v3d.equalcore.inpc.client.manager.UserPreferencesManagerProxy;

import k.e.b.a.log.LogUtil;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionManager implements ManagerEngine.ConnectionHost {

    /* ----------------- Singleton stuff ------------------ */
    private static final Object instanceLock = new Object();
    /**
     * Set once by initialize under instanceLock; later initialize calls with other arguments are
     * ignored.
     */
    private static ConnectionManager instance;
    /* ----------------------------------------------------- */

    private final ConcurrentHashMap<ConnectionCallbacks, Integer> waitingCallbacks;
    private final Handler mainHandler;
    /**
     * Last alert code, starting at -1 so that a listener added while connected, before any alert,
     * gets onConnected.
     */
    private final AtomicInteger alertState;

    private final ManagerEngine engine;

    private ConnectionManager(Context context, boolean foreground, Notification notification) {
        // Used as a set: the value is always 1, so adding the same listener twice still notifies
        // it only once.
        waitingCallbacks = new ConcurrentHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        alertState = new AtomicInteger(-1);

        engine = new ManagerEngine(context, foreground, notification, this);
    }

    public static void initialize(Context context, boolean foreground, Notification notification) {
        synchronized (instanceLock) {
            if (instance == null)
                instance = new ConnectionManager(context, foreground, notification);
        }
    }

    /**
     * Stores the alert code and reports it to every waiting callback, which is then forgotten.
     */
    static void notifyCallbacks(final ConnectionManager manager, final int code) {

        LogUtil.verbose("OREO", "alertCallbacks()");

        // The stored code is read later by addCallback when it reports the current state to late
        // listeners.
        manager.alertState.set(code);

        //Post the callback invocation to the main thread.
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                LogUtil.verbose("OREO", "post alertCallbacks()");

                // Example: code 3 calls onDisconnected(3) on each waiting listener, while -1 or 0
                // calls onConnected.
                if (code > 0) {
                    for (ConnectionCallbacks cal : manager.waitingCallbacks.keySet())
                        cal.onDisconnected(code);
                } else {
                    for (ConnectionCallbacks cal : manager.waitingCallbacks.keySet())
                        cal.onConnected();
                }
                // Clearing after delivery means the queue calls a listener at most once; to hear a
                // later change it must be added again.
                manager.waitingCallbacks.clear();
            }
        });
    }

    /**
     * Manager proxies by id; a proxy is created again when it is missing or no longer available.
     */
    private final HashMap<Integer, Availability> managerProxies = new HashMap<>(10);

    /* ----------------- Manager Proxy stuff --------------------------------------------- */
    private void createManagerProxy(int what) {
        synchronized (managerProxies) {
            // Known ids are 100 to 1300 in steps of 100, plus 1250; any other id puts nothing, so
            // getManager returns null for it. Ids 1100, 1200, 1250 and 1300 receive the whole
            // engine instead of a single endpoint.
            switch (what) {
                case 100:
                    managerProxies.put(what, new AgentInformationManagerProxy(engine.getAgentInformationEndpoint()));
                    break;
                case 200:
                    managerProxies.put(what, new DebugManagerProxy(engine.getDebugEndpoint()));
                    break;
                case 300:
                    managerProxies.put(what, new UserPreferencesManagerProxy(engine.getUserPreferencesEndpoint()));
                    break;
                case 400:
                    managerProxies.put(what, new AgentSettingsManagerProxy(engine.getSettingsEndpoint()));
                    break;
                case 500:
                    // The message and result proxies each combine a bound module with an endpoint
                    // that the engine keeps outside its module list.
                    managerProxies.put(what, new MessageManagerProxy(engine.getLegacyServiceEndpoint(), engine.getMessageEndpoint()));
                    break;
                case 600:
                    managerProxies.put(what, new ResultManagerProxy(engine.getResultEndpoint(), engine.getLegacyServiceEndpointWithOptions()));
                    break;
                case 700:
                    managerProxies.put(what, new SurveyManagerProxy(engine.getSurveyEndpoint()));
                    break;
                case 800:
                    managerProxies.put(what, new TicketManagerProxy(engine.getTicketEndpoint()));
                    break;
                case 900:
                    managerProxies.put(what, new OnClickManagerProxy(engine.getOnClickEndpoint()));
                    break;
                case 1000:
                    managerProxies.put(what, new PermissionsManagerProxy(engine.getPermissionEndpoint()));
                    break;
                case 1100:
                    managerProxies.put(what, new InstantDataManagerProxy(engine));
                    break;
                case 1200:
                    managerProxies.put(what, new AlertingManagerProxy(engine));
                    break;
                case 1250:
                    managerProxies.put(what, new AgreementManagerProxy(engine));
                    break;
                case 1300:
                    managerProxies.put(what, new DeviceInformationManagerProxy(engine));
                    break;
            }
        }
    }
    /* ----------------------------------------------------------------------------------- */

    public static ConnectionManager getInstance() {
        return instance;
    }

    public Availability getManager(int which) {
        synchronized (managerProxies) {
            // A proxy is built on first request and rebuilt whenever the cached one reports
            // isAvailable false. Example: calling getManager(700) twice returns the same
            // SurveyManagerProxy while it stays available. The synchronized block in
            // createManagerProxy re-enters this same lock.
            if (managerProxies.get(which) == null || !managerProxies.get(which).isAvailable())
                createManagerProxy(which);
            return managerProxies.get(which);
        }
    }

    public CoreApiEndpoint getMainEndpoint() {
        return engine.getMainEndpoint();
    }

    /**
     * ManagerEngine calls this with code 1 once every module has unbound. It stores and posts the
     * code as notifyCallbacks does, and it also asks the engine to bind every module again, at
     * once on the calling thread, before the posted listeners run.
     */
    public void onEngineAlert(ManagerEngine source, final int code) {

        LogUtil.verbose("OREO", "alertCallbacks()");

        alertState.set(code);

        //Post the callback invocation to the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                LogUtil.verbose("OREO", "post alertCallbacks()");

                if (code > 0) {
                    for (ConnectionCallbacks cal : waitingCallbacks.keySet())
                        cal.onDisconnected(code);
                } else {
                    for (ConnectionCallbacks cal : waitingCallbacks.keySet())
                        cal.onConnected();
                }
                waitingCallbacks.clear();
            }
        });

        engine.bindModules();
    }

    /**
     * Adds a connection listener to receive connection callbacks.
     */
    public void addCallback(ConnectionCallbacks callbacks) {

        LogUtil.verbose("OREO", "addCallback()");
        LogUtil.verbose("OREO", "isConnected(" + isConnected() + ")");

        // if already connected, report the current state immediately
        if (isConnected()) {
            //A positive alert code is reported as a disconnection
            if (alertState.get() > 0) {
                callbacks.onDisconnected(alertState.get());
            } else {
                callbacks.onConnected();
            }
        } else {
            // otherwise, call when connection occurs
            LogUtil.verbose("OREO", "putWaitingCallBacks()");
            waitingCallbacks.put(callbacks, 1);
        }
    }

    public void connect() {
        // Runs under instanceLock, so concurrent connect calls check and bind one at a time; a
        // single unavailable module makes bindModules bind every module, not only that one.
        synchronized (instanceLock) {
            if (!engine.areModulesAvailable())
                engine.bindModules();
        }
    }

    /**
     * Returns true if the main endpoint is available and its status is one of the connected states.
     *
     * @return True if this client is connected, false otherwise.
     */
    public boolean isConnected() {
        CoreApiEndpoint endpoint = engine.getMainEndpoint();
        // Status values 2, 3 and 4 count as connected; an unavailable endpoint is not connected,
        // whatever its status.
        return endpoint.isAvailable()
                && (endpoint.getStatus() == 3 || endpoint.getStatus() == 2 || endpoint.getStatus() == 4);
    }
}
