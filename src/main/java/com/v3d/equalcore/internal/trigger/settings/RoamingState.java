/*
 * Immutable roaming setting with separate data, voice and SMS flags plus a roaming mode. Only the
 * data flag drives isEnabled, while equivalence with an older state weighs all four values.
 */
package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;

public class RoamingState implements State {

    private final boolean dataRoaming;
    private final boolean voiceRoaming;
    private final boolean smsRoaming;
    private final RoamingMode mode;


    public RoamingState(boolean dataRoaming, boolean voiceRoaming, boolean smsRoaming, RoamingMode roamingMode) {
        this.dataRoaming = dataRoaming;
        this.voiceRoaming = voiceRoaming;
        this.smsRoaming = smsRoaming;
        this.mode = roamingMode;
    }

    @Override
    public boolean isEnabled() {
        // Voice and SMS flags and the mode have no effect here; a state with only voice roaming on
        // reports false.
        return dataRoaming;
    }

    public RoamingState() {
        // Default: every flag off and mode OFF.
        this(false, false, false, RoamingMode.OFF);
    }


    /**
     * A non-RoamingState or null fails the instanceof check and gives false before any field is
     * read.
     */
    @Override
    public boolean isEquivalent(State oldState) {
        // Compares the data, voice and SMS flags and the mode; all of them must match.
        return oldState instanceof RoamingState && (dataRoaming == ((RoamingState)oldState).dataRoaming) && (voiceRoaming == ((RoamingState) oldState).voiceRoaming)
                && (smsRoaming == ((RoamingState) oldState).smsRoaming) && (mode == ((RoamingState) oldState).mode);
    }

    /**
     * The mode is compared by reference in isEquivalent, which is valid for enum constants.
     */
    public RoamingMode getMode() {
        return mode;
    }

    public boolean getVoiceRoaming(){
        return voiceRoaming;
    }

    public boolean getSmsRoaming(){
        return smsRoaming;
    }

    @Override
    public GpsConfiguration getGps() {
        // Returns a fresh default configuration on each call.
        return new GpsConfiguration();
    }
}
