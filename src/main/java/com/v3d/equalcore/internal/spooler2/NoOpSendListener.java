/*
 * A SpoolerCallback that ignores both events, so CSV send outcomes reach no caller and start no
 * size check.
 */
package com.v3d.equalcore.internal.spooler2;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.SpoolerCallback;

class NoOpSendListener implements SpoolerCallback {

  @Override
  public void onTechnicalError(EQTechnicalException exception) {

  }

  @Override
  public void onDelayElapsed(long idleTime) {

  }
}
