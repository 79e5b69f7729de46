/*
 * Reports a failure of the executor task to a DebugListener as a technical exception with code -1
 * wrapping the cause. A null listener makes failures silent.
 */
package com.v3d.equalcore.internal.debug.sender;

import com.v3d.equalcore.internal.debug.DebugListener;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;

/**
 * This class adapts TaskExecutor.FailureCallback to DebugListener
 */
public final class LogSendErrorAdapter implements TaskExecutor.FailureCallback
{
	/**
	 * Debug listener
	 */
	public final DebugListener callback;
	/**
	 * Constructor.
	 * @param callback Debug listener
	 */
	public LogSendErrorAdapter(DebugListener callback)
	{
		this.callback = callback;
	}
	@Override
	public final void onFailure(Exception e)
	{
		if (callback != null)
		{
			// Code -1 marks failures raised by the executor rather than by the upload itself.
			callback.onError(new EQTechnicalException(-1, e));
		}
	}
}
