/*
 * Routes handler messages to a SpoolerCallback. A what of 10 delivers a Long idle time to
 * onDelayElapsed, and 20 delivers an EQTechnicalException to onTechnicalError; any other code is
 * ignored.
 */
package com.v3d.equalcore.internal.spooler;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.utils.StrongReferenceHandler;

public class SpoolerHandler extends StrongReferenceHandler
{
    public SpoolerHandler(final SpoolerCallback spoolerCallback, final Looper looper) {
        super(spoolerCallback, looper);
    }
    
    @Override
    protected void processMessage(final Object o, final Message message) {
        final SpoolerCallback spoolerCallback = (SpoolerCallback)o;
        final int what = message.what;
        // message.obj must match the type for its code, or the cast throws; a null obj for code 10
        // fails when unboxed to long.
        if (what != 10) {
            if (what == 20) {
                spoolerCallback.onTechnicalError((EQTechnicalException)message.obj);
            }
        }
        else {
            spoolerCallback.onDelayElapsed((Long)message.obj);
        }
    }
}
