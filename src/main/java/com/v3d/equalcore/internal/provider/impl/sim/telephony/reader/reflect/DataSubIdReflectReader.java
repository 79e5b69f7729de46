package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.ReflectiveInvoker;

/**
 * Reads the default data subscription id through the SubscriptionManager, by its newer or its older name.
 */
public class DataSubIdReflectReader extends ReflectReader<Integer> {

    public DataSubIdReflectReader(ReflectiveInvoker reflector) {
        super(reflector);
    }

    @Override
    public Integer extract(SimTelephonyInfo info) {
        return invokeSubscriptionManager("getDefaultDataSubscriptionId", "getDefaultDataSubId");
    }
}
