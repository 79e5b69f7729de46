/*
 * Translates upload results into DebugListener calls. A send becomes onSuccess, with the size only
 * logged, errors pass through unchanged, and a cancel becomes a functional error with code 6000. A
 * null callback is allowed; events are then only logged.
 */
package com.v3d.equalcore.internal.debug.sender;

import com.v3d.equalcore.internal.debug.DebugListener;
import com.v3d.equalcore.internal.debug.LogReceiveListener;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

import k.e.b.a.log.LogUtil;

/**
 * This class adapts LogReceiveListener to DebugListener.
 */
class LogReceiverAdapter implements LogReceiveListener {
	/**
	 * Debug listener.
	 */
	final DebugListener callback;
	/**
	 * Constructor.
	 * @param callback Debug listener.
	 */
	LogReceiverAdapter(DebugListener callback) {
		this.callback = callback;
	}
	@Override
	public void onCancelled() {
		LogUtil.debug("V3D-EQ-LOG", "receiveLogCancelled()");
		if (callback != null) {
			// Cancellation is reported as a functional error, not a technical one, so callers can
			// tell it apart from failures.
			callback.onFunctionalError(new EQFunctionalException(6000, "Process has been cancelled"));
		}
	}

	@Override
	public void onError(EQTechnicalException e) {
		LogUtil.debug("V3D-EQ-LOG", "receiveLogError(" + e + ")");
		if (callback != null) {
			callback.onError(e);
		}
	}

	@Override
	public void onSent(long size) {
		LogUtil.debug("V3D-EQ-LOG", "receiveLogSent(" + size + ")");
		if (callback != null) {
			// The sent size is not passed on, because onSuccess takes no arguments.
			callback.onSuccess();
		}
	}
}
