/*
 * Accepts only when wifiAllowed is true and Wi-Fi is connected; every other combination rejects
 * with WIFI_MODE_ENABLED.
 */
package com.v3d.equalcore.internal.scenario.doctor.rules;

import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

public class WifiModeRule implements Rule {

    private final boolean wifiAllowed;

    public WifiModeRule(boolean wifiAllowed) {
        this.wifiAllowed = wifiAllowed;
    }

    @Override
    public CheckResult check(DeviceSnapshot snapshot) {
        // Example: wifiAllowed false rejects even with Wi-Fi connected.
        if (!wifiAllowed || snapshot.getWifiStatus() != EQWiFiStatus.CONNECTED) {
            return CheckResult.rejected(RejectedReason.WIFI_MODE_ENABLED);
        }
        return CheckResult.accepted();
    }
}
