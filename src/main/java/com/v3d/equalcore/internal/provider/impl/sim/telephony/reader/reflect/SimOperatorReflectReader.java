package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.ReflectiveInvoker;

/**
 * Reads the SIM operator code of the subscription through the hidden per-subscription getters.
 */
public class SimOperatorReflectReader extends ReflectReader<String> {

    public SimOperatorReflectReader(ReflectiveInvoker reflector) {
        super(reflector);
    }

    @Override
    public String extract(SimTelephonyInfo info) {
        int subscriptionId = info.getIdentifier() != null ? info.getIdentifier().getSubscriptionId() : -1;
        if (subscriptionId < 0) {
            return null;
        }
        return invokeFirst(info, subscriptionId, "getSimOperatorNumeric", "getSimOperator");
    }
}
