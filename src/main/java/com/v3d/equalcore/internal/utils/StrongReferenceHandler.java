package com.v3d.equalcore.internal.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A {@link Handler} that hands each message, together with the target it was built for, to
 * {@link #processMessage(Object, Message)}. Unlike {@link WeakReferenceHandler} the target is held
 * strongly, so messages are delivered for as long as the handler lives.
 */
public abstract class StrongReferenceHandler extends Handler {

    private final Object target;

    /**
     * @param target the object the messages are for
     * @param looper the looper to run on; null runs on the main (UI) thread
     */
    public StrongReferenceHandler(Object target, Looper looper) {
        super(looper != null ? looper : Looper.getMainLooper());
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        processMessage(target, msg);
    }

    /**
     * Handles a message for the target.
     *
     * @param target the object given to the constructor
     * @param msg    the message
     */
    protected abstract void processMessage(Object target, Message msg);
}
