/*
 * Contract for one check; RuleChain calls check in list order and stops at the first rejection.
 */
package com.v3d.equalcore.internal.scenario.doctor.rules;

import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;

public interface Rule {
    CheckResult check(DeviceSnapshot snapshot);
}
