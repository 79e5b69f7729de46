/*
 * Base voice-call monitor that tracks whether it is running. start calls the subclass onStart only
 * while inactive and keeps its result as the active state. stop always calls onStop and then
 * clears the flag, and events are forwarded to the dispatcher supplied at construction.
 */
package com.v3d.equalcore.internal.provider.voicecall;

public abstract class VoiceCallMonitor implements VoiceCallControl {

    private CallEventDispatcher dispatcher;
    protected boolean active = false;

    protected abstract boolean onStart();

    protected abstract void onStop();

    public VoiceCallMonitor(CallEventDispatcher dispatcher) {
        if (dispatcher == null) {
            throw new IllegalArgumentException("Can't use a null handler to dispatch voice call event");
        }

        this.dispatcher = dispatcher;
    }

    @Override
    public boolean start() {
        if (!active) {
            active = onStart();
        }

        // Return the active state
        return active;
    }

    @Override
    public void stop() {
        // onStop runs even when the monitor was never started, so subclasses must cope with being
        // stopped while already inactive.
        onStop();
        active = false;
    }

    protected void dispatchEvent(CallEvent event) {
        dispatcher.dispatch(event);

    }

    protected boolean isActive() {
        return active;
    }
}
