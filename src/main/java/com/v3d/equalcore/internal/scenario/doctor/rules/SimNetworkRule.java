/*
 * Checks SIM status and then network status, unless the Wi-Fi bypass is on and Wi-Fi is connected,
 * in which case it accepts at once without reading either status.
 */
package com.v3d.equalcore.internal.scenario.doctor.rules;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

public class SimNetworkRule implements Rule {
    private final boolean wifiBypass;

    public SimNetworkRule(boolean wifiBypass) {
        this.wifiBypass = wifiBypass;
    }

    @Override
    public CheckResult check(DeviceSnapshot snapshot) {
        if (this.wifiBypass && snapshot.getWifiStatus() == EQWiFiStatus.CONNECTED) return CheckResult.accepted();

        EQSimStatus simStatus = snapshot.getSimStatus();
        // READY and UNKNOWN both pass; any other SIM status rejects before the network status is
        // read.
        if (simStatus != EQSimStatus.READY && simStatus != EQSimStatus.UNKNOWN) return CheckResult.rejected(RejectedReason.NETWORK_NO_SIM_AVAILABLE);
        // EQNetworkStatus ordinals: 1-4 and 6 mean no coverage, 8 means airplane mode, the rest is accepted
        switch (snapshot.getNetworkStatus().ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                return CheckResult.rejected(RejectedReason.NETWORK_NO_COVERAGE);
            case 8:
                return CheckResult.rejected(RejectedReason.NETWORK_AIRPLANE_MODE);
            case 0:
            case 5:
            case 7:
            case 9:
            case 10:
                return CheckResult.accepted();
        }

        // Ordinals not listed above also end here and are accepted.
        return CheckResult.accepted();
    }
}
