/*
 * Wraps a TelephonyInternals built from the given TelephonyManager and turns its nullable Boolean
 * and Integer probes into plain values, treating null as a probe that gave no answer. Capability
 * is decided once, in the constructor. Every other method queries telephony afresh on each call.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.utils.telephony.TelephonyInternals;

public class VoiceOverCapabilities {

    private final boolean capable;

    private final TelephonyInternals telephony;

    public VoiceOverCapabilities(TelephonyManager telephonyManager) {
        telephony = new TelephonyInternals(telephonyManager);

        // Capable needs at least one of the three IMS probes and at least one of the two VoLTE
        // probes to return non-null, whether the returned values are true or false.
        capable = (telephony.isImsCall() != null || telephony.isCurrentCallImsDetected() != null || telephony.isImsRegistered() != null)
                && (telephony.isVolteAvailable() != null || telephony.isVolteImsRegistered() != null);
    }

    public int getSubscriptionId() {
        Integer value = telephony.getImsRegisteredFeature();
        // A null feature probe becomes -1.
        return value != null ? value : -1;
    }

    public boolean isCurrentCallOnIms() {
        Boolean isCurrentCallOnImsByPhone = telephony.isImsCall();
        // A true IMS call status from the phone wins at once. Otherwise, either the detection
        // probe or the registration probe being true is enough, and null counts as false.
        if (isCurrentCallOnImsByPhone != null && isCurrentCallOnImsByPhone) {
            return true;
        }

        Boolean isCurrentCallImsDetected = telephony.isCurrentCallImsDetected();
        Boolean isImsRegistered = telephony.isImsRegistered();

        return (isCurrentCallImsDetected != null && isCurrentCallImsDetected)
                || (isImsRegistered != null && isImsRegistered);
    }

    /**
     * <p>
     * Allow to know if the telephony manager exposes what is needed to detect a Voice Over Data call (VoLTE or VoWifi).
     *
     * @return true if the telephony manager reports both an IMS call status and a VoLTE status, false otherwise.
     */
    public boolean isVoiceOverDataCapable() {
        return capable;
    }

    public boolean isVolteEnabled() {
        Boolean isVoLteAvailable = telephony.isVolteAvailable();
        // The availability probe is used even when it is false; the registration probe is
        // consulted only when availability is null.
        if (isVoLteAvailable != null) {
            return isVoLteAvailable;
        }
        Boolean isVolteImsRegistered = telephony.isVolteImsRegistered();
        if (isVolteImsRegistered != null) {
            return isVolteImsRegistered;
        }
        return false;
    }

    public boolean isWifiCallingEnabled() {
        Boolean isWifiCallingAvailable = telephony.isWifiCallingAvailable();
        if (isWifiCallingAvailable != null) {
            return isWifiCallingAvailable;
        }
        return false;
    }
}
