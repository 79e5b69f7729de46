/*
 * Turns a handler message into a pause-end callback: the object handed to onMessage is cast to
 * PauseListener, and only messages whose what is 10 call onPauseEnd.
 */
package com.v3d.equalcore.internal.scenario.pause;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

public class PauseHandler extends WeakReferenceHandler {
    public PauseHandler(PauseListener pauseListener, Looper looper) {
        super(pauseListener, looper);
    }

    @Override
    protected void onMessage(Object obj, Message message) {
        PauseListener pauseListener = (PauseListener) obj;
        if (message.what == 10) {
            pauseListener.onPauseEnd();
        }
    }
}
