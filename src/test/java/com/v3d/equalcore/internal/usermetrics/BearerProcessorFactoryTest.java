package com.v3d.equalcore.internal.usermetrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.services.usermetrics.cubes.bearer.BestCustomerBearerMetricCube;
import com.v3d.equalcore.internal.usermetrics.processing.MetricProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The user-metrics processor records the time spent on each radio bearer in its cube and gives the
 * bearer used the longest as the best customer bearer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BearerProcessorFactoryTest {

    @Test
    public void theLongestUsedBearerIsTheBestCustomerBearer() throws Exception {
        SdkCubeDatabase cubes = new SdkCubeDatabase(RuntimeEnvironment.getApplication(), "BearerTest.db", 1,
                Collections.singletonList(BestCustomerBearerMetricCube.class.getName()));
        MetricProcessor processor = null;
        for (int i = 0; i < 500 && processor == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                processor = new BearerProcessorFactory(cubes, null).createProcessor(0);
            } catch (NotInitializedException e) {
                Thread.sleep(10);
            }
        }

        KpiEventReceiver receiver = (KpiEventReceiver) processor;
        SimIdentifier sim = new SimIdentifier(0, 1);
        receiver.onKpiEvent(EQKpiEvents.RADIO_BEARER_CHANGED, 0, false, new EQRadioBearerChanged(EQNetworkType.LTE, sim), null);
        Thread.sleep(80);
        receiver.onKpiEvent(EQKpiEvents.RADIO_BEARER_CHANGED, 0, false, new EQRadioBearerChanged(EQNetworkType.UMTS, sim), null);
        Thread.sleep(10);
        receiver.onKpiEvent(EQKpiEvents.RADIO_BEARER_CHANGED, 0, false, new EQRadioBearerChanged(EQNetworkType.LTE, sim), null);

        Integer best = null;
        for (int i = 0; i < 500 && best == null; i++) {
            Thread.sleep(10);
            best = processor.getPriority();
        }
        assertEquals(Integer.valueOf(EQNetworkType.LTE.getKey()), best);
    }
}
