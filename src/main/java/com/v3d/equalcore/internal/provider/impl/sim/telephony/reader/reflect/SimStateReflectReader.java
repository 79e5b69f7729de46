package com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect;

import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.reflect.ReflectiveInvoker;

/**
 * Reads the state of the SIM in the slot through the hidden {@code getSimState(slot)}.
 */
public class SimStateReflectReader extends ReflectReader<Integer> {

    public SimStateReflectReader(ReflectiveInvoker reflector) {
        super(reflector);
    }

    @Override
    public Integer extract(SimTelephonyInfo info) {
        return invokeFirst(info, info.getSlotIndex(), "getSimState");
    }
}
