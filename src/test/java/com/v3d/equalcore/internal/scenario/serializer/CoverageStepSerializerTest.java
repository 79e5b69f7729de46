package com.v3d.equalcore.internal.scenario.serializer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.CoverageStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A stored coverage step is read back from its JSON; a trigger that this version does not know
 * (written by another version) is left out and the step is still read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoverageStepSerializerTest {

    @Test
    public void storedStepWithAnUnknownTriggerIsStillRead() throws Exception {
        CoverageStepConfig step = new CoverageStepConfig(true,
                new ArrayList<>(Collections.singletonList(new StepTriggerConfig(EQKpiEvents.values()[0]))),
                new ArrayList<StepFilterConfig>(), new GpsConfiguration(), RoamingMode.ON);
        JSONObject stored = new JSONObject(new CoverageStepSerializer().toJson(step));
        stored.getJSONObject("step").getJSONArray("step_triggers").put(EQKpiEvents.values().length);

        CoverageStepConfig read = (CoverageStepConfig) new CoverageStepSerializer().fromJson(stored.toString());

        assertEquals(1, read.getTriggers().size());
        assertEquals(EQKpiEvents.values()[0], read.getTriggers().get(0).getEvent());
        assertEquals(RoamingMode.ON, read.getRoamingMode());
    }
}
