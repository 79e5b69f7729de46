package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;

/**
 * Reads the SIM state ({@code TelephonyManager.SIM_STATE_*}) from the SIM's telephony manager.
 */
public class SimStateReader implements IndicatorExtractor<SimTelephonyInfo, Integer> {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public Integer extract(SimTelephonyInfo info) {
        TelephonyManager telephonyManager = info.getPrimaryTelephony();
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getSimState();
        } catch (SecurityException e) {
            // Permission withdrawn: the next reader of the chain is tried.
            return null;
        }
    }
}
