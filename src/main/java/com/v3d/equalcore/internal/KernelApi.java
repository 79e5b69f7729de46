/*
 * Static entry point onto the single full-mode EQKernel kept by KernelRepository. initKernel
 * initializes the repository and looks the kernel up. init and initWithNotification then pass the
 * listener and an optional notification to the kernel's init2. Both initialisation paths run under
 * one static lock, so concurrent calls are serialised. getStatus, getManager and setListener look
 * the kernel up again on every call.
 */
package com.v3d.equalcore.internal;

import android.app.Notification;
import android.content.Context;

import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.internal.api.EqComponent;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;

import k.e.b.a.log.LogUtil;

public class KernelApi {
    /**
     * KernelService compares the kernel status against this value to decide whether the kernel
     * still needs initialising.
     */
    public final static int INITIAL_STATE = 0;

    /**
     * Shared by initKernel and initInternal so repository setup and init2 never interleave across
     * threads.
     */
    private final static Object LOCK = new Object();

    public static EQKernel getKernel() {
        // The cast assumes the repository stores an EQKernel under KernelMode.FULL.
        return (EQKernel) KernelRepository.getInstance().getKernel(KernelMode.FULL);
    }

    /**
     * Get the status of the kernel
     *
     * @return The status of the kernel
     */
    public static int getStatus() {
        return getKernel().getPublicStatus();
    }

    /**
     * Maps a module name to one component of the kernel's manager registry, and an unknown name
     * returns null. For example, "survey_manager" returns the survey manager, while "surveys"
     * falls to the default case.
     */
    public static EqComponent getManager(String pModuleName) {
        LogUtil.verbose("V3D-EQ-KERNEL-API", "getManager() : " + pModuleName);
        EqComponent lEqModule = null;
        // A null name throws NullPointerException here, as any switch on a String does.
        switch (pModuleName) {
            case "alerting_manager":
                // Every case goes through getKernel().getManagerRegistry(), so each lookup reads
                // the registry current at call time.
                lEqModule = getKernel().getManagerRegistry().getAlertingManager();
                break;
            case "survey_manager":
                lEqModule = getKernel().getManagerRegistry().getSurveyManager();
                break;
            case "ticket_manager":
                lEqModule = getKernel().getManagerRegistry().getTicketManager();
                break;
            case "results_manager":
                lEqModule = getKernel().getManagerRegistry().getResultsManager();
                break;
            case "debug_manager":
                lEqModule = getKernel().getManagerRegistry().getDebugManager();
                break;
            case "comlink_manager":
                lEqModule = getKernel().getManagerRegistry().getComlinkManager();
                break;
            case "anite_client_manager":
                lEqModule = getKernel().getManagerRegistry().getAniteClientManager();
                break;
            case "agent_info_manager":
                lEqModule = getKernel().getManagerRegistry().getAgentInfoManager();
                break;
            case "agent_settings_manager":
                lEqModule = getKernel().getManagerRegistry().getAgentSettingsManager();
                break;
            case "scenario_manager":
                lEqModule = getKernel().getManagerRegistry().getScenarioManager();
                break;
            case "applications_statistics_manager":
                lEqModule = getKernel().getManagerRegistry().getApplicationsStatisticsManager();
                break;
            case "hands_free_detection_service":
                lEqModule = getKernel().getManagerRegistry().getHandsFreeDetectionService();
                break;
            case "user_interface_data_manager":
                lEqModule = getKernel().getManagerRegistry().getUserInterfaceDataManager();
                break;
            case "permission_manager":
                lEqModule = getKernel().getManagerRegistry().getPermissionManager();
                break;
            case "device_information_manager":
                lEqModule = getKernel().getManagerRegistry().getDeviceInformationManager();
                break;
            case "agreement_manager":
                lEqModule = getKernel().getManagerRegistry().getAgreementManager();
                break;
            default:
                lEqModule = null;
                break;
        }

        return lEqModule;
    }

    /**
     * Init the Kernel instance
     *
     * @param pContext the android App context
     */
    public static void initKernel(Context pContext) {
        // The lock keeps a concurrent initInternal from running between repository setup and the
        // first kernel lookup.
        synchronized (LOCK) {
            KernelRepository.initialize(pContext);
            // The returned kernel is discarded; the call only forces the lookup right after
            // initialisation.
            getKernel();
        }
    }

    /**
     * Set callback listener and Init the Kernel
     * @param pCallback EQServiceStateListener externe
     */
    public static void init(EQServiceStateListener pCallback) {
        // Passes false and a null notification, so init2 gets no foreground notification from this
        // path.
        initInternal(pCallback, false, null);
    }

    /**
     * Init with foreground notification
     * @param pExternalListener Action when changing state
     * @param pForegroundNotification The Foreground notification
     */
    public static void initWithNotification(EQServiceStateListener pExternalListener, Notification pForegroundNotification) {
        initInternal(pExternalListener, true, pForegroundNotification);
    }

    /**
     * Logs before and after taking the lock, so a thread blocked behind another initialisation
     * shows in the log as a wait message with no follow-up.
     */
    private static void initInternal(EQServiceStateListener pCallback, boolean pWithNotification, Notification pNotification) {
        LogUtil.info("V3D-EQ-KERNEL-API", "init Kernel API wait synchronize()");
        synchronized (LOCK) {
            LogUtil.verbose("V3D-EQ-KERNEL-API", "init Kernel API() : Thread Name " + Thread.currentThread().getName() + " (" + Thread.currentThread().getId() + ")");
            getKernel().init2(pCallback, pWithNotification, pNotification);
        }
    }

    /**
     * Set callback listener. Can be used after KernelApi#init(EQServiceStateListener) to update the callback.
     *
     * @param pExternalListener listener to be notified about state changes
     */
    public static void setListener(EQServiceStateListener pExternalListener) {
        // Unlike the init methods this takes no lock, and a null listener leaves the current one
        // in place.
        getKernel().setExternalListener(pExternalListener);
    }
}
