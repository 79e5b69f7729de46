package com.v3d.equalcore.internal.provider.sim;

import static org.junit.Assert.assertEquals;

import com.v3d.android.library.radio.sim.SimInformation;
import com.v3d.android.library.radio.sim.SimInformationExtended;
import com.v3d.android.library.radio.sim.SimStatus;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;

import org.junit.Test;

/**
 * What the SIM library reads of a card becomes the SIM KPI: state, slot, codes and the user's data,
 * voice and message choices.
 */
public class SimKpiConverterTest {

    @Test
    public void aReadyCardFillsTheSimKpi() {
        SimInformationExtended card = new SimInformationExtended(new SimInformation(3, 1, "208", "01"),
                SimStatus.READY, "Operator", null, null, true, false, true);

        EQSimKpiPart part = new SimKpiConverter().convert(new EQSimKpiPart(), card);

        assertEquals(EQSimStatus.READY, part.getStatus());
        assertEquals(Integer.valueOf(208), part.getMcc());
        assertEquals(Integer.valueOf(1), part.getMnc());
        assertEquals(Integer.valueOf(1), part.getProtoUserPreferenceData());
        assertEquals(Integer.valueOf(0), part.getProtoUserPreferenceVoice());
        assertEquals("1", part.getProtoUserPreferenceMessage());
    }
}
