package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import static org.junit.Assert.assertEquals;

import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;

import fr.v3d.model.proto.HomeGateway;

import org.junit.Test;

/**
 * The gateway agent's uptime travels in the home gateway message and comes back with it.
 */
public class HomeGatewayPartPojoAdapterTest {

    @Test
    public void agentUptimeSurvivesTheHomeGatewayMessage() throws Exception {
        GatewayKpiPart part = new GatewayKpiPart();
        part.setCPEModel("Box 4");
        part.setAgentUptime(86400);

        HomeGatewayPartPojoAdapter adapter = new HomeGatewayPartPojoAdapter();
        byte[] bytes = adapter.generateProtocolBufferFromKpi(part).encode();

        assertEquals(Integer.valueOf(86400), adapter.generateKpiFromProtocolBuffer(HomeGateway.ADAPTER.decode(bytes)).getAgentUptime());
    }
}
