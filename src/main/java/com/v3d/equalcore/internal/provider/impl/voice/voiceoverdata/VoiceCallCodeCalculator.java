/*
 * Turns the voice call events collected for one call into an integer call-type code from 1 to 6.
 * The resolver supplies two inputs: whether the device can carry voice over data at all, and, as a
 * last resort, whether the current call is on IMS. The events are reduced to three flags, which
 * are then tested in a fixed priority order: VoWiFi first, then VoLTE, then live IMS state.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

public class VoiceCallCodeCalculator {

    private static final String TAG = "V3D-EQ-VOICE-SLM";

    private final VoiceOverDataResolver resolver;

    public VoiceCallCodeCalculator(VoiceOverDataResolver resolver) {
        this.resolver = resolver;
    }

    public int getCallTypeCode(long iCallBeginTime, long iCallEndTime, EQDirection direction, ArrayList<VoiceCallEventWrapper> mVoLteEvents) {
        // When the resolver reports neither voice over data capability nor Wi-Fi calling, 1 is
        // returned without looking at the events.
        if (!resolver.isVoLteCapable() && !resolver.isWifiCallingAvailable()) {
            // Techno not compatible
            LogUtil.debug(TAG, "voLTE API not available");
            return 1;
        }

        // voice over data types seen among the events
        boolean bOthTechnoEventDetected = false;
        boolean bVolteEventDetected = false;
        boolean bVoWifiEventDetected = false;

        LogUtil.verbose(TAG, "VoLTE Events : " + mVoLteEvents);
        for (VoiceCallEventWrapper coreVoLteEvent : mVoLteEvents) {
            switch (coreVoLteEvent.getVoiceOverDataType()) {
                case CIRCUIT_CALL:
                    // A circuit event counts as another technology for any incoming call. For
                    // other directions it counts only when stamped after the call start, or when
                    // begin and end times are equal. For example, an outgoing call from 1000 to
                    // 5000 ignores a circuit event stamped 1000.
                    if (direction == EQDirection.INCOMING || coreVoLteEvent.getTimestamp() > iCallBeginTime || iCallBeginTime == iCallEndTime) {
                        bOthTechnoEventDetected = true;
                    }
                    break;
                case VOLTE:
                    bVolteEventDetected = true;
                    break;
                case VOWIFI:
                    bVoWifiEventDetected = true;
                    break;
            }
        }

        // Example: VOWIFI plus VOLTE events give 6, VOWIFI alone gives 5, VOLTE plus a counted
        // circuit event gives 4, and VOLTE alone gives 3.
        if (bVoWifiEventDetected && !bOthTechnoEventDetected && !bVolteEventDetected) {
            return 5;
        }

        if (bVoWifiEventDetected) {
            return 6;
        }

        if (bVolteEventDetected && !bOthTechnoEventDetected) {
            return 3;
        }

        if (bVolteEventDetected) {
            return 4;
        }
        // With no VoWiFi or VoLTE event, the live IMS state decides between 2 and 1.
        if (resolver.isCurrentCallOnIms()) {
            return 2;
        }

        return 1;
    }
}
