package com.v3d.equalcore.internal.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A {@link Handler} that holds its owner only through a {@link WeakReference}, so queued messages
 * do not keep the owner alive. A message that arrives once the owner is collected is dropped.
 *
 * @param <T> type of the owner handed to {@link #onMessage(Object, Message)}
 */
public abstract class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> reference;

    /**
     * @param reference the owner, held weakly
     * @param looper    the looper to run on; null runs on the main (UI) thread
     */
    public WeakReferenceHandler(T reference, Looper looper) {
        super(looper != null ? looper : Looper.getMainLooper());
        this.reference = new WeakReference<>(reference);
    }

    /**
     * @return the owner, or null once it has been collected
     */
    public T getRef() {
        return reference.get();
    }

    @Override
    public final void handleMessage(Message msg) {
        T ref = reference.get();
        if (ref != null) {
            onMessage(ref, msg);
        }
    }

    /**
     * Handles a message while the owner is still alive.
     *
     * @param ref the owner
     * @param msg the message
     */
    protected abstract void onMessage(T ref, Message msg);
}
