package com.v3d.equalcore.internal.scenario.doctor.rules;

import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

import java.util.List;

/**
 * Screen state filter
 * if triggers is empty, no screen event filter will be apply
 * if current screen state is ON and a trigger SCREEN_ON exists, the filter pass
 * if current screen state is OFF and a trigger SCREEN_OFF exists, the filter pass
 */
public class ScreenEventFilter implements Rule {
    private final List<StepTriggerConfig> triggers;

    public ScreenEventFilter(List<StepTriggerConfig> triggers) {
        this.triggers = triggers;
    }

    @Override
    public CheckResult check(DeviceSnapshot snapshot) {
        // No triggers means no screen filtering.
        if (triggers.isEmpty()) return CheckResult.accepted();
        boolean isScreenOn = snapshot.isScreenOn();

        // Triggers other than SCREEN_ON and SCREEN_OFF never accept, so a list of only such
        // triggers always rejects.
        for (StepTriggerConfig trigger : this.triggers) {
            EQKpiEvents event = trigger.getEvent();
            if (isScreenOn && event == EQKpiEvents.SCREEN_ON) {
                return CheckResult.accepted();
            }
            if (!isScreenOn && event == EQKpiEvents.SCREEN_OFF) {
                return CheckResult.accepted();
            }
        }
        return CheckResult.rejected(RejectedReason.FILTERS_CONDITIONS_NOT_MET);
    }
}
