/*
 * Receives the two message kinds that SpoolerHandler dispatches: an elapsed delay and a technical
 * error.
 */
package com.v3d.equalcore.internal.spooler;

import com.v3d.equalcore.internal.exception.EQTechnicalException;

public interface SpoolerCallback
{
    void onDelayElapsed(long idleTime);
    
    void onTechnicalError(EQTechnicalException e);
}
