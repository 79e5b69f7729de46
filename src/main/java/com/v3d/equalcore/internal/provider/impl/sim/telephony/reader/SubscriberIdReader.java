package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;

/**
 * Reads the subscriber id (IMSI) from the SIM's telephony manager.
 */
public class SubscriberIdReader implements IndicatorExtractor<SimTelephonyInfo, String> {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public String extract(SimTelephonyInfo info) {
        TelephonyManager telephonyManager = info.getPrimaryTelephony();
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            // Permission withdrawn: the next reader of the chain is tried.
            return null;
        }
    }
}
