/*
 * Orders voice call event wrappers by ascending timestamp for Collections.sort. It is raw-typed,
 * so each argument is cast to VoiceCallEventWrapper.
 */
package com.v3d.equalcore.internal.voicecheck;

import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;

import java.util.Comparator;

/**
 * Comparator for sorting voice over data messages based on event time
 */
class VoiceOverDataComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        VoiceCallEventWrapper voiceOverDataMsg1 = (VoiceCallEventWrapper) o1;
        VoiceCallEventWrapper voiceOverDataMsg2 = (VoiceCallEventWrapper) o2;
        // Negative when the first event is earlier.
        return (int) (voiceOverDataMsg1.getTimestamp() - voiceOverDataMsg2.getTimestamp());
    }
}
