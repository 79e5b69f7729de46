package com.v3d.equalcore.internal.utils.telephony;

import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import k.e.b.a.log.LogUtil;

/**
 * Reads the IMS, VoLTE and Wi-Fi calling states that the telephony service only exposes through
 * hidden (or manufacturer) methods of {@link TelephonyManager}. Each read calls the method of the
 * same name by reflection and gives null when the device has no such method or refuses the call.
 */
public class TelephonyInternals {

    private static final String TAG = "V3D-EQ-TELEPHONY";

    private final TelephonyManager telephonyManager;

    public TelephonyInternals(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * @return whether the current call is carried over IMS; null when unknown
     */
    public Boolean isImsCall() {
        return (Boolean) invoke("isImsCall");
    }

    /**
     * @return whether the telephony service detected the current call on IMS; null when unknown
     */
    public Boolean isCurrentCallImsDetected() {
        return (Boolean) invoke("isCurrentCallImsDetected");
    }

    /**
     * @return whether the device is registered on IMS; null when unknown
     */
    public Boolean isImsRegistered() {
        return (Boolean) invoke("isImsRegistered");
    }

    /**
     * @return whether VoLTE is available; null when unknown
     */
    public Boolean isVolteAvailable() {
        return (Boolean) invoke("isVolteAvailable");
    }

    /**
     * @return whether the device is registered on IMS for VoLTE; null when unknown
     */
    public Boolean isVolteImsRegistered() {
        return (Boolean) invoke("isVolteImsRegistered");
    }

    /**
     * @return the feature that the device is registered on IMS for; null when unknown
     */
    public Integer getImsRegisteredFeature() {
        return (Integer) invoke("getImsRegisteredFeature");
    }

    /**
     * @return whether Wi-Fi calling is available; null when unknown
     */
    public Boolean isWifiCallingAvailable() {
        return (Boolean) invoke("isWifiCallingAvailable");
    }

    private Object invoke(String methodName) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            Method method = telephonyManager.getClass().getMethod(methodName);
            return method.invoke(telephonyManager);
        } catch (NoSuchMethodException e) {
            LogUtil.verbose(TAG, methodName + "() is not available on this device");
        } catch (Exception e) {
            LogUtil.verbose(TAG, "Can't call " + methodName + "() : " + e);
        }
        return null;
    }
}
