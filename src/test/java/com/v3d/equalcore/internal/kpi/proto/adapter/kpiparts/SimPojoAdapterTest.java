package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import static org.junit.Assert.assertEquals;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;

import fr.v3d.model.proto.Sim;

import org.junit.Test;

/**
 * The SIM state is written with the code EQManagerUtils gives it and read back from that code.
 */
public class SimPojoAdapterTest {

    @Test
    public void everySimStateSurvivesTheSimMessage() throws Exception {
        SimPojoAdapter adapter = new SimPojoAdapter();
        for (EQSimStatus status : EQSimStatus.values()) {
            EQSimKpiPart part = new EQSimKpiPart();
            part.setStatus(status);
            byte[] bytes = adapter.generateProtocolBufferFromKpi(part).encode();
            assertEquals(status, adapter.generateKpiFromProtocolBuffer(Sim.ADAPTER.decode(bytes)).getStatus());
        }
    }
}
