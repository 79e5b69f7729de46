package com.v3d.equalcore.internal.scenario.voice;

import android.os.Handler;
import android.os.Message;

import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;

/**
 * Handler which used to transmit Voice information
 */
public abstract class VoiceStepHandler extends Handler {

    /**
     * Message codes double as switch keys in handleMessage, so each value must stay distinct;
     * STATE and STOP are package-visible so senders in this package can post them.
     */
    static final int STATE = 400;
    static final int STOP = 300;
    private static final int CURRENT_DURATION = 500;
    private static final int FINISHED = 200;

    /**
     * Notify handler of new state.
     *
     * @param state voice state
     */
    void sendState(int state) {
        // The boxed Integer travels in msg.obj, and handleMessage unboxes it with a cast, so STATE
        // messages must always carry a non-null Integer.
        sendMessage(obtainMessage(STATE, state));
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the handler's looper thread; unknown message codes are silently ignored.
        switch (msg.what) {
            case FINISHED:
                EQVoiceKpi voiceKpi = (EQVoiceKpi) msg.obj;
                onVoiceFinished(voiceKpi);
                break;
            case STOP:
                EQVoiceKpi kpi = (EQVoiceKpi) msg.obj;
                onStop(kpi);
                break;
            case STATE:
                // Casting a null or non-Integer obj here throws, so senders of STATE must pass an
                // Integer.
                int state = (int) msg.obj;
                onState(state);
                break;
            case CURRENT_DURATION:
                int currentDuration = (int) msg.obj;
                onCurrentDuration(currentDuration);
                break;
        }
    }

    /**
     * this method is called when the voice connection state changes
     *
     * @param state a state of voice connection
     */
    protected abstract void onState(int state);

    /**
     * this method is called when the voice connection stopped
     */
    protected abstract void onVoiceFinished(EQVoiceKpi voiceKpi);

    /**
     * this method is called to stop the voice step
     */
    protected abstract void onStop(EQVoiceKpi kpi);

    /**
     * this method is called when the voice is ongoing
     */
    protected abstract void onCurrentDuration(int duration);
}
