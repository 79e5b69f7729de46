package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.ReflectiveInvoker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.utils.OptionalValue;

/**
 * Base of the readers that reach the per-SIM telephony methods hidden from the public API, on dual SIM
 * devices before API 28: each candidate method is tried with an int and then a long argument, and the
 * first non-null value is returned.
 *
 * @param <T> the type read
 */
abstract class ReflectReader<T> implements IndicatorExtractor<SimTelephonyInfo, T> {

    private static final Class[] INT_PARAM = {int.class};
    private static final Class[] LONG_PARAM = {long.class};

    final ReflectiveInvoker reflector;

    ReflectReader(ReflectiveInvoker reflector) {
        this.reflector = reflector;
    }

    /**
     * @return the first non-null result of the methods of the SIM's telephony manager called with the argument
     */
    @SuppressWarnings("unchecked")
    T invokeFirst(SimTelephonyInfo info, int argument, String... methods) {
        Object telephonyManager = info.getSecondaryTelephony() != null ? info.getSecondaryTelephony() : info.getPrimaryTelephony();
        if (telephonyManager == null) {
            return null;
        }
        for (String method : methods) {
            OptionalValue<T> value = reflector.invokeCached(telephonyManager, method, method + "Int", INT_PARAM, argument);
            if (value.isPresent() && value.getValue() != null) {
                return value.getValue();
            }
            value = reflector.invokeCached(telephonyManager, method, method + "Long", LONG_PARAM, (long) argument);
            if (value.isPresent() && value.getValue() != null) {
                return value.getValue();
            }
        }
        return null;
    }

    /**
     * @return the first non-null result of the static methods of the SubscriptionManager
     */
    @SuppressWarnings("unchecked")
    T invokeSubscriptionManager(String... methods) {
        try {
            Class<?> subscriptionManager = Class.forName("android.telephony.SubscriptionManager");
            for (String method : methods) {
                OptionalValue<T> value = reflector.invokeStatic(subscriptionManager, method);
                if (value.isPresent() && value.getValue() != null) {
                    return value.getValue();
                }
            }
        } catch (ClassNotFoundException e) {
            // No subscription manager before API 22.
        }
        return null;
    }
}
