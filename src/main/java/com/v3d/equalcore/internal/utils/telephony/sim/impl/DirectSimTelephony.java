package com.v3d.equalcore.internal.utils.telephony.sim.impl;

import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.utils.OptionalValue;
import com.v3d.equalcore.internal.utils.telephony.sim.SimTelephonyApi;

/**
 * {@link SimTelephonyApi} for systems without per-subscription telephony (before Lollipop): every
 * SIM gets the answer of the default telephony manager.
 */
public class DirectSimTelephony implements SimTelephonyApi {

    private final TelephonyManager telephonyManager;

    public DirectSimTelephony(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public OptionalValue<Boolean> isNetworkRoaming(SimIdentifier identifier) {
        return new OptionalValue<>(telephonyManager.isNetworkRoaming());
    }
}
