package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;

/**
 * Reads the SIM operator code (MCC and MNC) from the SIM's telephony manager; null when empty.
 */
public class SimOperatorReader implements IndicatorExtractor<SimTelephonyInfo, String> {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public String extract(SimTelephonyInfo info) {
        TelephonyManager telephonyManager = info.getPrimaryTelephony();
        if (telephonyManager == null) {
            return null;
        }
        try {
            String operator = telephonyManager.getSimOperator();
            return (operator == null || operator.isEmpty()) ? null : operator;
        } catch (SecurityException e) {
            // Permission withdrawn: the next reader of the chain is tried.
            return null;
        }
    }
}
