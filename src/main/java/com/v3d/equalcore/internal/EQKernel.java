/*
 * Full-mode kernel that starts and stops data collection around the ManagerRegistry held in the
 * inherited service field. onReset and notifyKpiEvent wrap the static startKernel and stopKernel
 * in KernelStartTask and KernelStopTask so LogUtil.measureTime can time them; those statics then
 * work on the kernel's inherited dataManager, observer, callback and safeModeManager. Starting
 * either enters safe mode or schedules collection, posts a KERNEL_START boot KPI, starts the
 * registry's services and registers three receivers. Stopping clears data, unregisters those
 * receivers, stops services and posts KERNEL_STOP. The foreground service is started or stopped to
 * follow the data-collect state.
 */
package com.v3d.equalcore.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.external.bootstrap.foreground.EQForegroundService;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.api.ClearStateAction;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.license.DqaCallback;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.settings2.SettingsStore;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;
import com.v3d.equalcore.internal.utils.sms.EQTechnicalSmsReceiver;

import k.e.b.a.log.LogUtil;

public class EQKernel extends KernelBase {

	/**
	 * Held between start and stop so unregisterReceivers can detach exactly the listener that
	 * startKernel attached.
	 */
	private KpiEventReceiver powerOffListener;
	private BroadcastReceiver surveyReceiver;
	private EQTechnicalSmsReceiver technicalSmsReceiver;

	public EQKernel(Context pContext, SafeModeManager pSafeModeManager, CustomerConfiguration pCustomerConfiguration) {
		super(pContext,pCustomerConfiguration, pSafeModeManager, new BroadcastSender(pCustomerConfiguration),KernelMode.FULL);
	}

	public ManagerRegistry getManagerRegistry() {
		return service;
	}

	@Override
	public void execute() {
		// Runs the full stop sequence for DQA_STOPPED_OR_KILLED before calling the inherited
		// start(), so receivers and services from a previous run are released first.
		notifyKpiEvent(EQKpiEvents.DQA_STOPPED_OR_KILLED);
		start();
	}

	@Override
	protected void onLimitedMode(EQKpiEvents pEvent) {

		// Tears down like stopKernel, but posts no boot envelope, sets no status and notifies no
		// callback; the observer is null-checked here.
		stopForegroundService(getApplicationContext());

		if (dataManager != null) {
			dataManager.clearAll();
		}

		if (observer != null) {
			observer.reset();
		}

        // Unregister receivers
		unregisterReceivers();

        // Stop ManagerRegistry Services
		if (service != null) {
			service.stopServices(pEvent);
		}
	}


	@Override
    public void notifyKpiEvent(EQKpiEvents pEvent) {
		// Hands the stop sequence to LogUtil.measureTime as a KernelStopTask, which calls
		// stopKernel with this kernel and the given event.
		LogUtil.measureTime("EQKernel::stopInternal " + pEvent, new KernelStopTask(this,pEvent));
	}

	/**
	 * Static so KernelStopTask can call it; it always returns null to satisfy the
	 * Function0<Object> result.
	 */
	public static Object stopKernel(EQKernel pKernel, EQKpiEvents pEvent) {
		if(pKernel.dataManager != null) {
			pKernel.dataManager.clearAll();
		}
		pKernel.observer.reset();
		// Unregister receivers
		pKernel.unregisterReceivers();
		// Stop ManagerRegistry Services
		if(pKernel.service != null) {
			// Services are stopped before the KERNEL_STOP envelope is posted through the same
			// registry.
			pKernel.service.stopServices(pEvent);
			// Notify Service stopping on Envelope
			Bundle lBundle = new Bundle();
			// The extras carry isResult as FALSE, the same bundle built for the start and
			// power-off envelopes.
			lBundle.putSerializable("isResult", Boolean.FALSE);
			KpiEnvelopePoster.postEnvelope(new KpiEnvelope(
					KpiPopulator.getInstance().createBootKpi(
							EQBootFlag.KERNEL_STOP,
							pKernel.service.getProviderManager(),
							pKernel.service.getUserMetricsManager()),
					lBundle), pKernel.service);
		}

		// Status 20 is set before the callback hears of the change, which it receives as
		// mode-change reason 1.
		pKernel.setStatus(20);
		EQServiceStateListener lCallback = pKernel.callback;
		if(lCallback != null) {
			lCallback.onServiceModeChanged(1);
		}
		// Stop the foreground service
        pKernel.stopForegroundService(pKernel.getApplicationContext());
		return null;
	}


	@Override
	public synchronized void onReset() {
		// Hands startKernel to LogUtil.measureTime as a KernelStartTask; the method is
		// synchronized, so two resets on the same kernel do not overlap here.
		LogUtil.measureTime("EQKernel::startInternal", new KernelStartTask(this));
	}

	/**
	 * Does nothing unless a registry exists and its settings are enabled; the return value is
	 * always null.
	 */
	public static Object startKernel(EQKernel pKernel) {
		if(pKernel.service != null && pKernel.service.getDataStore().getSettings().isEnabled()) {
			Context lContext = pKernel.getApplicationContext();
			// The safe mode manager's updated state picks the branch: SAFE_MODE pauses collection,
			// and any other state runs normally.
			if (pKernel.safeModeManager.updateState().equals(SafeModeState.SAFE_MODE)) {

				LogUtil.info("V3D-EQ-KERNEL", "Safe mode enabled");

				// Safe mode enabled
				if (pKernel.dataManager != null && pKernel.observer != null) {
					// Both branches pass the observer's current config to the data manager, here
					// to startSafeMode and below to scheduleFromConfig; both objects must be
					// non-null.
					pKernel.dataManager.startSafeMode(pKernel.observer.getCurrentConfig());
				}

				// Stop the foreground service while in safe mode
				pKernel.stopForegroundService(lContext);

				// Set Safe Mode status
				pKernel.setStatus(40);
				EQServiceStateListener lCallback = pKernel.callback;
				if (lCallback != null) {
					lCallback.onServicePaused();
				}
			} else {
				LogUtil.info("V3D-EQ-KERNEL", "Normal mode enabled");

				if (pKernel.dataManager != null && pKernel.observer != null) {
					pKernel.dataManager.scheduleFromConfig(pKernel.observer.getCurrentConfig());
				}

				pKernel.checkAppVersion();
				// The foreground notification follows the observer's data-collect state: it is
				// shown when collection is enabled and stopped otherwise.
				if (pKernel.observer.getState().isDataCollectEnabled()) {
					pKernel.startForegroundNotification(lContext);
				} else {
					pKernel.stopForegroundService(lContext);
				}

				// Notify Service starting to Envelope
				Bundle lBundle = new Bundle();
				lBundle.putSerializable("isResult", Boolean.FALSE);
				KpiEnvelopePoster.postEnvelope(new KpiEnvelope(
						KpiPopulator.getInstance().createBootKpi(
								EQBootFlag.KERNEL_START,
								pKernel.service.getProviderManager(),
								pKernel.service.getUserMetricsManager()),
						lBundle), pKernel.service);

				// Call startServices on ManagerRegistry
				LogUtil.measureTime("ManagerRegistry::startServices", new ClearStateAction(pKernel.service));

				LogUtil.info("V3D-EQ-KERNEL", "registerReceivers");
				// Add Survey receiver
				pKernel.surveyReceiver = new SurveyAnswerReceiver(pKernel);
				pKernel.getApplicationContext().registerReceiver(pKernel.surveyReceiver, new IntentFilter(DateFormatter.getSurveySlmBroadcastName()));

				// Add TechnicalSmsReceiver
				pKernel.technicalSmsReceiver = new EQTechnicalSmsReceiver();
				// Listens for the system SMS_RECEIVED broadcast.
				pKernel.getApplicationContext().registerReceiver(pKernel.technicalSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

				// Register powerOff
				pKernel.powerOffListener = new KernelPowerOffListener(pKernel);
				ManagerRegistry lManagerRegistry = pKernel.service;
				if(lManagerRegistry != null) {
					// The power-off listener is attached to the provider manager so it receives
					// DEVICE_POWER_OFF events.
					lManagerRegistry.getProviderManager().handleIdentifierAttached(pKernel.powerOffListener);
				}

				// Status 40 is set in both branches; only the callback differs, onServiceStarted
				// here and onServicePaused in safe mode.
				pKernel.setStatus(40);
				EQServiceStateListener lCallback = pKernel.callback;
				if(lCallback != null) {
					lCallback.onServiceStarted();
				}
			}
		}
		return null;
	}

	/**
	 * Starts EQForegroundService with the notification as an extra. startForegroundService is used
	 * only on API 26 and up with a non-null notification, and on API 28 and up only when
	 * FOREGROUND_SERVICE is granted. For example, API 27 with a notification takes the foreground
	 * path with no permission check. Every other case tries plain startService, and the
	 * IllegalStateException Android throws when a background start is refused is logged, not
	 * rethrown.
	 */
	private void startForegroundNotification(Context pContext) {

		Intent intent = new Intent(pContext, EQForegroundService.class);
		intent.putExtra("EXTRA_FOREGROUND_NOTIFICATION", notification);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification != null
				&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || permissionChecker.hasPermission("android.permission.FOREGROUND_SERVICE"))) {
			pContext.startForegroundService(intent);
		} else {
			try {
				pContext.startService(intent);
			} catch (IllegalStateException e) {
				LogUtil.warning("V3D-EQ-KERNEL", "Failed to start service " + e);
			}
		}
	}

	@Override
	public synchronized void initInternal2() {
		Context lContext = getApplicationContext();

		LicenseLoader lLicenseLoader = new LicenseLoader(lContext, customerConfig);
		boolean lShowForegroundNotification = new SettingsStore(this).isDataCollectEnabled();
		LogUtil.info("OREO", "Kernel init, will display foreground Notification ? " + lShowForegroundNotification);

		if (lLicenseLoader.readLicense().getDqaId() != null && lShowForegroundNotification) {
			startForegroundNotification(lContext);
		}

		super.initInternal2();
	}

	/**
	 * Each receiver is removed only if it is set, and its field is then nulled, so a second call
	 * does not unregister the same receiver twice. The power-off listener is detached only while a
	 * registry exists; otherwise its field stays set.
	 */
	private void unregisterReceivers() {
		if(surveyReceiver != null) {
			getApplicationContext().unregisterReceiver(surveyReceiver);
			surveyReceiver = null;
		}
		if(technicalSmsReceiver != null) {
			getApplicationContext().unregisterReceiver(technicalSmsReceiver);
			technicalSmsReceiver = null;
		}
		if(powerOffListener != null) {
			ManagerRegistry lManagerRegistry = service;
			if (lManagerRegistry != null) {
				lManagerRegistry.getProviderManager().handleIdentifierDetached(powerOffListener);
				powerOffListener = null;
			}
		}
	}

	/**
	 * stopService does not fail when the service is not running, so every stop path can call this.
	 */
	private void stopForegroundService(Context pContext) {
		Intent lIntent = new Intent(pContext, EQForegroundService.class);
		pContext.stopService(lIntent);
	}


	/**
	 * A null listener is ignored, so this method cannot clear an existing callback.
	 */
	void setExternalListener(EQServiceStateListener pExternalListener) {
		if (pExternalListener != null) {
			callback = pExternalListener;
		}
	}

	public void acceptTermsAndConditions(String pDqaId, DqaCallback pDqaCallback) {
		// If the registry exists and its settings are already enabled, the callback succeeds at
		// once and nothing is changed.
		if(service != null && service.getDataStore().getSettings().isEnabled()) {
			// Callback success
			pDqaCallback.onDqaIdAccepted();
			return;
		}

		LogUtil.verbose("V3D-EQ-KERNEL", "acceptCGU(pAnonymousMode: " + customerConfig.isAnonymous() + ")");

		// Missing customer configuration folder
		CustomerConfiguration lCustomerConfig = customerConfig;
		// An empty customer folder fails with functional error 17000 before any state is touched.
		if(lCustomerConfig.getFolder().isEmpty()) {
			pDqaCallback.onFunctionalError(new EQFunctionalException(17000, "Missing equalone_config configuration file, see the documentation to implement it"));
			return;
		}

		// Retrieve if we have to collect data from preference or equalone_config
		boolean lDataCollectEnabled = getReporter().hasDataCollectPreference() ? getReporter().isDataCollectEnabled() : lCustomerConfig.getDataCollect();

		// Update data collect state
    	getReporter().setDataCollectEnabled(lDataCollectEnabled);

		// Terms are accepted through the data store with the provider manager, the folder, the DQA
		// id, -1 and the anonymous flag, and the callback is passed through.
		KpiProviderService lProviderManager = service.getProviderManager();
		service.getDataStore().acceptTerms(lProviderManager, pDqaCallback, lCustomerConfig.getFolder(), pDqaId, -1, lCustomerConfig.isAnonymous());
    }
}
