/*
 * Maps a service id string to a lazily created ProxyProvider and returns the object that provider
 * supplies, keeping one factory instance per process. Building the instance initializes the kernel
 * with the given context. Each id's provider is created once and then cached for the life of that
 * instance. reset drops the instance, so the next getInstance builds a fresh factory with an empty
 * cache and initializes the kernel again.
 */
package com.v3d.equalcore.inpc.server;

import android.content.Context;
import android.util.Log;

import com.v3d.equalcore.inpc.server.binder.AgentInfoProxy;
import com.v3d.equalcore.inpc.server.binder.AgentSettingsProxy;
import com.v3d.equalcore.inpc.server.binder.AgreementProxy;
import com.v3d.equalcore.inpc.server.binder.AlertingProxy;
import com.v3d.equalcore.inpc.server.binder.ComlinkBinder;
import com.v3d.equalcore.inpc.server.binder.DebugBinder;
import com.v3d.equalcore.inpc.server.binder.DeviceInfoBinder;
import com.v3d.equalcore.inpc.server.binder.PermissionBinder;
import com.v3d.equalcore.inpc.server.binder.ResultsBinder;
import com.v3d.equalcore.inpc.server.binder.ScenarioBinder;
import com.v3d.equalcore.inpc.server.binder.SettingsServer;
import com.v3d.equalcore.inpc.server.binder.SurveyBinder;
import com.v3d.equalcore.inpc.server.binder.TicketBinder;
import com.v3d.equalcore.inpc.server.binder.UserInterfaceServer;
import com.v3d.equalcore.internal.KernelApi;
import k.e.b.a.log.LogUtil;

import java.util.HashMap;

public class BinderFactory {

    /**
     * Null until the first getInstance call, and null again after reset.
     */
    private static BinderFactory instance;

    /**
     * Cache keyed by id; a provider is added on the first request for its id and is never removed.
     */
    private HashMap<String, ProxyProvider> proxies;

    private static final Object lock = new Object();


    /**
     * The context is used only when this call creates the instance; later calls ignore it and
     * return the existing factory.
     */
    public static BinderFactory getInstance(Context mAppContext) {
        if (instance == null) {
            instance = new BinderFactory(mAppContext);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    private BinderFactory(Context context) {

        // Kernel initialization runs inside the constructor, so it happens once for each factory
        // instance.
        synchronized (lock) {
            Log.v("ProxyBinder", "init BinderFactory() : Thread Name " + Thread.currentThread().getName() + " (" + Thread.currentThread().getId() + ")");
            proxies = new HashMap<>();
            KernelApi.initKernel(context);
        }
    }

    /**
     * Example: the first getProxy("CORE_API") creates a CoreApiProxy, stores it and returns its
     * KernelApi binder; a second call skips the switch and asks the cached provider again. A null
     * id passes containsKey but makes the String switch throw NullPointerException.
     */
    public Object getProxy(String id) {

        if (!proxies.containsKey(id)) {

            LogUtil.verbose("ProxyBinder", "createProxyImpForID : " + id);
            ProxyProvider proxyProvider;
            switch (id) {
                case "CORE_API":
                    proxyProvider = new CoreApiProxy();
                    break;
                case "ALERTING_MANAGER":
                    proxyProvider = new AlertingProxy();
                    break;
                case "DEBUG_MANAGER":
                    proxyProvider = new DebugBinder();
                    break;
                case "RESULT_MANAGER":
                    proxyProvider = new ResultsBinder();
                    break;
                case "ONCLICK_MANAGER":
                    proxyProvider = new ScenarioBinder();
                    break;
                case "PERMISSION_MANAGER":
                    proxyProvider = new PermissionBinder();
                    break;
                case "USER_PREFERENCES_MANAGER":
                    proxyProvider = new SettingsServer();
                    break;
                case "USER_INTERFACE_DATA_MANAGER":
                    proxyProvider = new UserInterfaceServer();
                    break;
                case "AGREEMENT_MANAGER":
                    proxyProvider = new AgreementProxy();
                    break;
                case "AGENT_SETTINGS_MANAGER":
                    proxyProvider = new AgentSettingsProxy();
                    break;
                case "DEVICE_INFORMATION_MANAGER":
                    proxyProvider = new DeviceInfoBinder();
                    break;
                case "AGENT_INFORMATION_MANAGER":
                    proxyProvider = new AgentInfoProxy();
                    break;
                case "SURVEY_MANAGER":
                    proxyProvider = new SurveyBinder();
                    break;
                case "TICKET_MANAGER":
                    proxyProvider = new TicketBinder();
                    break;
                case "MESSAGE_MANAGER":
                    proxyProvider = new ComlinkBinder();
                    break;
                // Unknown ids throw before anything is stored, so a later request for the same id
                // throws again.
                default:
                    throw new UnsupportedOperationException("No Proxy found for ID ".concat(id));
            }

            proxies.put(id, proxyProvider);
        }

        // get runs on every call; whether it returns a new object or a reused one is up to the
        // provider.
        return proxies.get(id).get();
    }


}
