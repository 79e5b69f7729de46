/*
 * Rejects with SCREEN_IS_TURNED_ON while the screen is on and accepts otherwise; a snapshot built
 * without screen data counts as off.
 */
package com.v3d.equalcore.internal.scenario.doctor.rules;

import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

public class ScreenOnRule implements Rule {
    @Override
    public CheckResult check(DeviceSnapshot snapshot) {
        if (snapshot.isScreenOn()) return CheckResult.rejected(RejectedReason.SCREEN_IS_TURNED_ON);
        return CheckResult.accepted();
    }
}
