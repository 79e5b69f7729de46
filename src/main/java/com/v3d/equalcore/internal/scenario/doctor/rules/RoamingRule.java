/*
 * Rejects with ROAMING_MODE_ENABLED when the network status is ROAMING or ROAMING_INTERNATIONAL,
 * unless wifiRequired is set and Wi-Fi is connected; other statuses accept.
 */
package com.v3d.equalcore.internal.scenario.doctor.rules;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

public class RoamingRule implements Rule {

    private final boolean wifiRequired;

    public RoamingRule(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
    }

    @Override
    public CheckResult check(DeviceSnapshot snapshot) {
        if (snapshot.getNetworkStatus() == EQNetworkStatus.ROAMING || snapshot.getNetworkStatus() == EQNetworkStatus.ROAMING_INTERNATIONAL) {
            // Example: roaming with wifiRequired true and Wi-Fi CONNECTED accepts, while the same
            // snapshot with wifiRequired false rejects.
            if (wifiRequired) {
                if (snapshot.getWifiStatus() != EQWiFiStatus.CONNECTED) {
                    return CheckResult.rejected(RejectedReason.ROAMING_MODE_ENABLED);
                }
            } else {
                return CheckResult.rejected(RejectedReason.ROAMING_MODE_ENABLED);
            }
        }
        return CheckResult.accepted();
    }
}
