package com.v3d.equalcore.internal.provider.voicecall;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

/**
 * Dispatches voice call events to {@link #onEvent(CallEvent)} on the thread of the given looper.
 */
public class CallEventDispatcher {

    /**
     * Holds the dispatcher weakly, so queued messages do not keep a discarded dispatcher alive.
     */
    static class EventHandler extends WeakReferenceHandler<CallEventDispatcher> {

        EventHandler(CallEventDispatcher reference, Looper looper) {
            super(reference, looper);
        }

        @Override
        protected void onMessage(CallEventDispatcher reference, Message msg) {
            // msg.obj is always a CallEvent, because dispatch is the only code that posts to this
            // handler.
            reference.onEvent((CallEvent) msg.obj);
        }
    }

    private final EventHandler handler;

    protected CallEventDispatcher(Looper looper) {
        this.handler = new EventHandler(this, looper);
    }

    void dispatch(CallEvent event) {
        // What = 0 is the only message code used; the event travels in msg.obj.
        handler.sendMessage(handler.obtainMessage(0, event));
    }

    /**
     * Process the captured call event
     * @param event the event
     */
    public void onEvent(CallEvent event) {
        // Do nothing.
    }
}
