/*
 * Handles messages posted to this handler by calling into the referenced KernelBase. Each message
 * code selects start, reset, KPI event, permission change, or a forced or standard configuration
 * update. Configuration updates go through updateConfig, which checks the kernel status first. It
 * then hands the listener either to the update configuration manager or a functional error.
 */
package com.v3d.equalcore.internal.kernel.actions;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

import k.e.b.a.log.LogUtil;

public class KernelHandler extends WeakReferenceHandler
{

	public KernelHandler(KernelBase reference, Looper looper) {
		super(reference, looper);
	}

	/**
	 * Requests an update only when the status is 40. Any other status ends with error code 1001 on
	 * the listener. The force flag is passed unchanged to requestUpdate.
	 */
	private void updateConfig(boolean force, KernelBase refObject, UpdateListener listener)
	{
		int status = refObject.getStatus();
		// 40 is the started status
		if (status != 40)
		{
			LogUtil.warning("ACME-EQ-KERNEL", "Failed to update config if not started (" + status + ")");
			listener.onFunctionalError(new EQFunctionalException(1001, "SDK is not started"));
			return;
		}

		ManagerRegistry registry = refObject.service;
		if (registry != null)
			registry.getUpdateConfigurationManager().requestUpdate(force, listener);
		else
			LogUtil.warning("ACME-EQ-KERNEL", "Failed to update config Manager Registry is null");
	}


	@Override
	protected void onMessage(Object refObject, Message msg) {

		KernelBase refObj = (KernelBase) refObject;

		LogUtil.debug("ACME-EQ-KERNEL", "KernelHandler::Receive msg (" + Thread.currentThread().getName() + ", " + msg + ")");

		// Codes other than 50, 100, 300, 400, 500 and 600 fall through and are only logged. For
		// 300, msg.obj must be an EQKpiEvents, and for 500 and 600 an UpdateListener, or the cast
		// throws ClassCastException.
		switch (msg.what) {

		// start
		case 50:
			refObj.initInternal2();
			break;


		// reset
		case 100:
			refObj.onReset();
			break;

		// KPI event
		case 300:

			refObj.notifyKpiEvent((EQKpiEvents) msg.obj);
			break;

		// boot / permissions changed
		case 400:
			
			if (refObj.service != null)
				refObj.service.onPermissionsChanged();
			
			break;

		// forced configuration update
		case 500:
			updateConfig(true, refObj, (UpdateListener) msg.obj);
			break;

		// standard configuration update
		case 600:
			updateConfig(false, refObj, (UpdateListener) msg.obj);
			break;
		}

		LogUtil.debug("ACME-EQ-KERNEL", "KernelHandler::Message consumed (" + Thread.currentThread().getName() + ", " + msg + ")");

	}
}
