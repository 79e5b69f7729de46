/*
 * Android service that decides at creation whether to bring up the kernel and then acts as the
 * kernel's state listener. SafeModeService.onCreate initializes safe mode and calls onConfigured.
 * onConfigured reads the data-collect setting and the disaster-recovery flag. If both allow it and
 * the kernel is still in its initial state, the service initializes the kernel and registers
 * itself; if they do not, it stops itself. onServiceResumed starts the kernel, and the other
 * listener callbacks only log.
 */
package com.v3d.equalcore.internal;

import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.settings2.UserSettings;

import k.e.b.a.log.LogUtil;

public class KernelService extends SafeModeService implements EQServiceStateListener {

	@Override
	public void onServiceStarted() {
		LogUtil.verbose("V3D-EQ-SERVICE", "onStarted()");
	}

	@Override
	public void onServiceStopped() {
		LogUtil.verbose("V3D-EQ-SERVICE", "onReleased()");
	}

	@Override
	public void onServicePaused() {
		LogUtil.verbose("V3D-EQ-SERVICE", "onStartedSafeMode()");
	}

	@Override
	public IBinder onBind(Intent pIntent) {
		// Started-only service: any attempt to bind throws.
		throw new UnsupportedOperationException("No binder available on this service");
	}

	@Override
	public void onDestroy() {
		LogUtil.info("V3D-EQ-SERVICE", "onDestroy()");
		super.onDestroy();
	}

	@Override
	public void onConfigured(CustomerConfiguration pCustomerConfig) {
		LogUtil.info("V3D-EQ-SERVICE", "onCreate()");
		// The sender is needed only to build the UserSettings read below.
		BroadcastSender lBroadcastSender = new BroadcastSender(pCustomerConfig);
		DisasterRecoveryStore lDataStore = DisasterRecoveryStore.getInstance(getApplicationContext());
		boolean lAllowed;
		UserSettings list = new UserSettings(getApplicationContext(), null, lBroadcastSender);
		// The repository is initialized before getStatus, which looks the kernel up through it.
		KernelRepository.initialize(getApplicationContext());

		// The kernel is only started when the disaster recovery flag allows it
		lAllowed = lDataStore.getRecoveryFlag(list.isDataCollectEnabled());
		if (lAllowed) {
			// If the kernel has already left status 0, nothing is re-initialized and the service
			// keeps running.
			if(KernelApi.getStatus() == KernelApi.INITIAL_STATE) {
				// Start Kernel
				KernelApi.initKernel(getApplicationContext());
				// Registers this service as the listener, so onServiceResumed and the started, paused
				// and stopped callbacks come back here.
				KernelApi.init(this);
			}
		}
		else {
			// The service stops itself whenever the recovery flag is false, either because
			// collection is off or because the saved status does not match.
			stopSelf();
		}
	}

	@Override
	public void onServiceModeChanged(int pReason) {
		LogUtil.verbose("V3D-EQ-SERVICE", "onStopped(reason = " + pReason + ")");
	}

	@Override
	public void onServiceResumed() {
		LogUtil.verbose("V3D-EQ-SERVICE", "onInitialized()");
		LogUtil.verbose("V3D-EQ-KERNEL-API", "start()");
		// Each resume starts the shared kernel that KernelApi returns.
		KernelApi.getKernel().start();
	}

	@Override
	public int onStartCommand(Intent pIntent, int pFlags, int pStartId) {
		LogUtil.info("V3D-EQ-SERVICE", "onStartCommand()");
		// From API 26 the service asks not to be recreated after the system kills it; older
		// versions keep the superclass result.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? START_NOT_STICKY : super.onStartCommand(pIntent, pFlags, pStartId);
	}

	@Override
	public void onLowMemory() {
		LogUtil.info("V3D-EQ-SERVICE", "onLowMemory()");
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int pLevel) {
		LogUtil.info("V3D-EQ-SERVICE", "onTrimMemory(" + pLevel + ")");
		super.onTrimMemory(pLevel);
	}
}
