package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import static org.junit.Assert.assertEquals;

import com.v3d.equalcore.internal.kpi.part.AgreementKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart;

import fr.v3d.model.proto.Boot;

import org.junit.Test;

/**
 * The accepted privacy policy and licence travel inside the boot message and come back with it.
 */
public class BootPartPojoAdapterTest {

    @Test
    public void agreementSurvivesTheBootMessage() throws Exception {
        EQDeviceKpiPart device = new EQDeviceKpiPart();
        device.setClusterIdError(EQDeviceKpiPart.ClusterIdError.values()[0]);
        device.setAgreementKpiPart(new AgreementKpiPart(1500000000L, "2.1", 1600000000L, "3.0"));

        BootPartPojoAdapter adapter = new BootPartPojoAdapter();
        byte[] bytes = adapter.generateProtocolBufferFromKpi(device).encode();
        AgreementKpiPart agreement = adapter.generateKpiFromProtocolBuffer(Boot.ADAPTER.decode(bytes)).getAgreementKpiPart();

        assertEquals("1500000000;2.1;1600000000;3.0", agreement.formatKpi());
    }
}
