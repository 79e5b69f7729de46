/*
 * Logs a task executor failure and passes it on to a MessageCallback as a technical error with
 * code 0 and the exception's message.
 */
package com.v3d.equalcore.internal.comlink.fetch;

import com.v3d.equalcore.internal.comlink.MessageCallback;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;

import k.e.b.a.log.LogUtil;

class TaskFailureHandler implements TaskExecutor.FailureCallback {

    final MessageCallback callback;

    TaskFailureHandler(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        LogUtil.warning("V3D-EQ-COMLINK", " task execution failed for reason : " + e);
        // e.getMessage() may be null, in which case the technical error carries no message text.
        callback.onTechnicalError(new EQTechnicalException(0, e.getMessage()));
    }
}
