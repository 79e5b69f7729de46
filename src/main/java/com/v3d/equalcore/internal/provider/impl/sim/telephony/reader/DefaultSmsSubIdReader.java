package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;

/**
 * Reads the default sms subscription id (API 24 and above); null when none is set.
 */
public class DefaultSmsSubIdReader implements IndicatorExtractor<SimTelephonyInfo, Integer> {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public Integer extract(SimTelephonyInfo info) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        int subscriptionId = SubscriptionManager.getDefaultSmsSubscriptionId();
        return subscriptionId == SubscriptionManager.INVALID_SUBSCRIPTION_ID ? null : subscriptionId;
    }
}
