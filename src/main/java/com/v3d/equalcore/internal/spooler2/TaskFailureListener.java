/*
 * Receives errors thrown by the spooler pass on the executor and reports them to the caller's
 * listener as a technical failure. It does not run the size check that SpoolerSendListener runs.
 */
package com.v3d.equalcore.internal.spooler2;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

class TaskFailureListener implements TaskExecutor.ErrorCallback {
  final
    SpoolerResultListener listener;

  TaskFailureListener(SpoolerResultListener listener) {
    this.listener = listener;
  }

  @Override
  public void onError(Exception e) {
    LogUtil.warning("V3D-EQ-SPOOLER", " task execution failed for reason : " + e);

    if(listener != null) {
      // The original exception is reduced to its message, with code 0; its type and stack trace
      // are not passed on.
      listener.onTechnicalFailure(new EQTechnicalException(0, e.getMessage()));
    }
  }
}
