/*
 * Dispatches messages on the looper's thread to a LogReceiveListener by the code in msg.what. Code
 * 10 reports sent with a Long length in msg.obj, 20 reports an EQTechnicalException, 30 reports a
 * cancel, and any other code is ignored.
 */
package com.v3d.equalcore.internal.debug;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.utils.StrongReferenceHandler;

/**
 * Debug thread handler
 */
public class DebugHandler extends StrongReferenceHandler {

	/**
	 * Constructor
	 * @param callback Upload callback.
	 * @param looper Looper.
	 */
	public DebugHandler(LogReceiveListener callback, Looper looper) {
		super(callback, looper);
	}

	@Override
	protected void processMessage(Object obj, Message msg) {
		
		LogReceiveListener logListener = (LogReceiveListener)obj;
		int code = msg.what;
		if (code == 10) {
			// msg.obj must be a Long here; any other type fails the cast.
			logListener.onSent((Long) msg.obj);
		} else if (code ==  20) {
			logListener.onError((EQTechnicalException) msg.obj);
		} else if (code == 30) {
			logListener.onCancelled();
		}
	}

}
