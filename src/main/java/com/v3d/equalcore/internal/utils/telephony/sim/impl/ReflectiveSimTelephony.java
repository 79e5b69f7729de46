package com.v3d.equalcore.internal.utils.telephony.sim.impl;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.utils.OptionalValue;
import com.v3d.equalcore.internal.utils.telephony.sim.SimTelephonyApi;

import k.e.b.a.log.LogUtil;

import java.lang.reflect.Method;

/**
 * {@link SimTelephonyApi} for systems with per-subscription telephony (Lollipop on). From Nougat
 * the telephony manager of the subscription is asked; before, the hidden
 * {@code isNetworkRoaming(int subId)} of the telephony manager is called by reflection.
 */
public class ReflectiveSimTelephony implements SimTelephonyApi {

    private static final String TAG = "V3D-EQ-SIM";

    private final TelephonyManager telephonyManager;

    public ReflectiveSimTelephony(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public OptionalValue<Boolean> isNetworkRoaming(SimIdentifier identifier) {
        int subscriptionId = identifier.getSubscriptionId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new OptionalValue<>(telephonyManager.createForSubscriptionId(subscriptionId).isNetworkRoaming());
        }
        try {
            Method method = TelephonyManager.class.getMethod("isNetworkRoaming", int.class);
            return new OptionalValue<>((Boolean) method.invoke(telephonyManager, subscriptionId));
        } catch (Exception e) {
            LogUtil.debug(TAG, "isNetworkRoaming(" + subscriptionId + ") not available (" + e + ")");
            return new OptionalValue<>();
        }
    }
}
