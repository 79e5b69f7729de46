package com.v3d.equalcore.inpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.symetia.mobile.android.air.management.EqualOneConnectionManager;
import com.v3d.equalcore.external.manager.EQUserPreferencesManager;
import com.v3d.equalcore.inpc.server.EQualOneService;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.endpoint.manager.ConnectionManager;
import sdk.core.remote.api.aidl.results.ResultsManagerApi;

/**
 * The app's client, started as the app starts it (EqualOneConnectionManager, behind the CEM
 * toggle), binds its connectors to the engine's EQualOneService; the kernel initializes for it, and
 * the user preference and results manager calls cross the binder to the kernel's managers and come
 * back.
 */
@RunWith(RobolectricTestRunner.class)
// instrumentedPackages gives this class a sandbox of its own: the engine's process-wide singletons
// (kernel repository, safe mode, databases) start fresh, as in a new engine process.
@Config(shadows = HostShadows.ShadowReLinker.class,
        instrumentedPackages = "com.v3d.equalcore.inpc")
public class ClientBindTest {

    /**
     * Stands for the process boundary: hides the service's local interface, so the client builds
     * the parcel-writing proxy of each interface, as it does across processes.
     */
    static class RemoteBinder extends Binder {
        final IBinder target;
        /** Transactions that crossed this binder. */
        int calls;

        RemoteBinder(IBinder target) {
            this.target = target;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            calls++;
            return target.transact(code, data, reply, flags);
        }
    }

    /** The actions that the client's connectors bind with. */
    private static final String[] ACTIONS = {"CORE_API", "ALERTING_MANAGER", "DEBUG_MANAGER", "RESULT_MANAGER",
            "ONCLICK_MANAGER", "PERMISSION_MANAGER", "USER_PREFERENCES_MANAGER", "USER_INTERFACE_DATA_MANAGER",
            "AGREEMENT_MANAGER", "AGENT_SETTINGS_MANAGER", "DEVICE_INFORMATION_MANAGER", "AGENT_INFORMATION_MANAGER",
            "SURVEY_MANAGER", "TICKET_MANAGER", "MESSAGE_MANAGER"};

    @Test
    public void clientBindsToTheEngineAndCallsTheKernel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Install-time permissions of the manifest that the kernel checks before it runs.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.WAKE_LOCK);

        // Host wiring: Android would start the service in the engine's process and hand each
        // connector the binder that onBind returns for its action.
        EQualOneService service = Robolectric.buildService(EQualOneService.class).create().get();
        ComponentName component = new ComponentName(app, EQualOneService.class);
        RemoteBinder preferencesBinder = null;
        RemoteBinder resultsBinder = null;
        for (String action : ACTIONS) {
            Intent intent = new Intent(app, EQualOneService.class).setAction(action);
            RemoteBinder binder = new RemoteBinder(service.onBind(intent));
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
            if (action.equals("USER_PREFERENCES_MANAGER")) {
                preferencesBinder = binder;
            } else if (action.equals("RESULT_MANAGER")) {
                resultsBinder = binder;
            }
        }

        EqualOneConnectionManager.getInstance().connect();
        ConnectionManager connection = ConnectionManager.getInstance();
        for (int i = 0; i < 300 && !connection.isConnected(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(connection.isConnected());
        // Initialized, with no licence from the server: 2 (the licence check stays in force).
        assertEquals(2, connection.getMainEndpoint().getStatus().intValue());

        // A manager call goes through the binder to the kernel's settings, and back.
        int calls = preferencesBinder.calls;
        EqualOneConnectionManager.getInstance().enable(false);
        assertEquals(calls + 1, preferencesBinder.calls);
        assertFalse(KernelApi.getKernel().getReporter().isDataCollectEnabled());
        EQUserPreferencesManager preferences = (EQUserPreferencesManager) connection.getManager(300);
        assertFalse(preferences.isReportDataEnabled());
        EqualOneConnectionManager.getInstance().enable(true);
        assertTrue(KernelApi.getKernel().getReporter().isDataCollectEnabled());
        assertTrue(preferences.isReportDataEnabled());
        assertEquals(calls + 4, preferencesBinder.calls);

        // The results manager's batch size and retry limit, set across the binder, come back.
        ResultsManagerApi results = ResultsManagerApi.ResultsManagerStub.asInterface(resultsBinder);
        results.setBatchSize(7);
        assertEquals(7, results.getBatchSize());
        results.setRetryLimit(3);
        assertEquals(3, results.getRetryLimit());
        results.setRetryLimit(5);
        assertEquals(5, results.getRetryLimit());
        assertEquals(7, results.getBatchSize());
    }
}
