package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.ReflectiveInvoker;

/**
 * Reads the default voice subscription id through the SubscriptionManager, by its newer or its older name.
 */
public class VoiceSubIdReflectReader extends ReflectReader<Integer> {

    public VoiceSubIdReflectReader(ReflectiveInvoker reflector) {
        super(reflector);
    }

    @Override
    public Integer extract(SimTelephonyInfo info) {
        return invokeSubscriptionManager("getDefaultVoiceSubscriptionId", "getDefaultVoiceSubId");
    }
}
