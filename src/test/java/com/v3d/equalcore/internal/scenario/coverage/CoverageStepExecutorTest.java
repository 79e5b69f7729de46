package com.v3d.equalcore.internal.scenario.coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.CoverageStepConfig;
import com.v3d.equalcore.internal.kpi.base.EQCoverageKpi;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Coverage step: waits for the radio's cells (Robolectric's telephony: a serving and a neighbour
 * LTE cell) and reports the data SIM and its radio in a coverage KPI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class CoverageStepExecutorTest extends StepHost {

    private CoverageStepConfig step() {
        return new CoverageStepConfig(true, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), RoamingMode.ON);
    }

    @Test
    public void reportsTheDataSim() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        CellInfo serving = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("001").setMnc("01").setCi(4242).setTac(7).setPci(11).setEarfcn(1300).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-10).build()).build();
        CellInfo neighbour = CellInfoLteBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setPci(12).setEarfcn(1300).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-105).build()).build();
        shadowOf(telephony).setAllCellInfo(Arrays.asList(serving, neighbour));
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(telephony).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(telephony).setVoiceNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        Listener listener = run(step(), 15000);

        assertTrue(listener.kpi instanceof EQCoverageKpi);
        EQCoverageKpi kpi = (EQCoverageKpi) listener.kpi;
        assertEquals(EQSimStatus.READY, kpi.getSimInfos().getStatus());
        assertEquals(EQDataStatus.CONNECTED, kpi.getRadioInfoStart().getDataStatus());
    }
}
