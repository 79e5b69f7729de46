/*
 * Receives the outcome of a protobuf send, passes it to the caller's SpoolerResultListener if one
 * is set, and then always asks SpoolerManager to check the size limits. The size check runs even
 * when the listener is null or the send failed.
 */
package com.v3d.equalcore.internal.spooler2;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.SpoolerCallback;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;
import k.e.b.a.log.LogUtil;

class SpoolerSendListener implements SpoolerCallback {
  final
    SpoolerManager manager;
  final
    SpoolerResultListener listener;


  SpoolerSendListener(SpoolerManager manager, SpoolerResultListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void onTechnicalError(EQTechnicalException exception) {
    LogUtil.warning("V3D-EQ-SPOOLER", "PROTO receiveError : " + exception);
    // A null listener only skips the notification; the size check below still runs.
    if(listener != null) {
      listener.onTechnicalFailure(exception);
    }

    SpoolerManager.onSpoolerAttemptReturned(manager);
  }

  @Override
  public void onDelayElapsed(long idleTime) {
    LogUtil.warning("V3D-EQ-SPOOLER", "PROTO receiveKpiSent : " + idleTime);
    if(listener != null) {
      // A positive idle time counts as success; zero or negative is reported as a cancel.
      if (idleTime > 0) {
        listener.onSuccess();
      } else {
        listener.onCancel();
      }
    }
    SpoolerManager.onSpoolerAttemptReturned(manager);
  }
}
