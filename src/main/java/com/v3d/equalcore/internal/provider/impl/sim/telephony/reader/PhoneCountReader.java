package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;

/**
 * Reads the number of SIM slots of the device (API 23 and above).
 */
public class PhoneCountReader implements IndicatorExtractor<SimTelephonyInfo, Integer> {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public Integer extract(SimTelephonyInfo info) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        TelephonyManager telephonyManager = info.getPrimaryTelephony();
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getPhoneCount();
        } catch (SecurityException e) {
            // Permission withdrawn: the next reader of the chain is tried.
            return null;
        }
    }
}
