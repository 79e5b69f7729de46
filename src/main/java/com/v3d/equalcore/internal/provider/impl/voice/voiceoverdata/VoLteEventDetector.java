/*
 * Scans a list of collected voice call events and returns true at the first one tagged VOLTE, or
 * false for an empty list or when none is tagged VOLTE.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;

import java.util.ArrayList;

/**
 * Simple class to detect a VoLTE call, with some events
 */

public class VoLteEventDetector {

    public boolean hasVolteEvent(ArrayList<VoiceCallEventWrapper> events) {

        for (VoiceCallEventWrapper eqVoLteEvent : events) {
            if(eqVoLteEvent.getVoiceOverDataType().equals(VoiceOverDataType.VOLTE)){
                return true;
            }
        }
        return false;
    }
}
