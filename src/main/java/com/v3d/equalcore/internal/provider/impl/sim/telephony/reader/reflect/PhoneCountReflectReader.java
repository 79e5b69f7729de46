package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.ReflectiveInvoker;

/**
 * Reads the number of SIM slots through the hidden {@code getPhoneCount} of older dual SIM builds.
 */
public class PhoneCountReflectReader extends ReflectReader<Integer> {

    public PhoneCountReflectReader(ReflectiveInvoker reflector) {
        super(reflector);
    }

    @Override
    public Integer extract(SimTelephonyInfo info) {
        Object telephonyManager = info.getSecondaryTelephony() != null ? info.getSecondaryTelephony() : info.getPrimaryTelephony();
        if (telephonyManager == null) {
            return null;
        }
        return (Integer) reflector.invoke(telephonyManager, "getPhoneCount").getValue();
    }
}
