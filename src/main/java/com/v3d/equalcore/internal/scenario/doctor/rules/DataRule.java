/*
 * Decides whether data can be used by checking, in order, the Wi-Fi connection, the data status
 * and then the optional detailed network state, and returns the first rejection that applies.
 */
package com.v3d.equalcore.internal.scenario.doctor.rules;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

public class DataRule implements Rule {
    @Override
    public CheckResult check(DeviceSnapshot snapshot) {
        // A connected Wi-Fi accepts before any mobile data check, so data disabled by the user
        // does not reject while Wi-Fi is connected.
        if (snapshot.getWifiStatus() == EQWiFiStatus.CONNECTED) return CheckResult.accepted();
        if (snapshot.getDataStatus() == EQDataStatus.DISABLED_BY_USER) {
            return CheckResult.rejected(RejectedReason.DATA_DISABLED_BY_USER);
        }
        // Data statuses other than these three and DISABLED_BY_USER fall through to the
        // detailed-state checks.
        if (snapshot.getDataStatus() == EQDataStatus.DISCONNECTED || snapshot.getDataStatus() == EQDataStatus.DISCONNECTING) {
            return CheckResult.rejected(RejectedReason.DATA_NOT_AVAILABLE);
        }
        NetworkInfo.DetailedState dataState = snapshot.getDetailedState();
        // A null detailed state, the builder default, skips these checks and the rule accepts.
        if (dataState != null) {
            if (dataState == NetworkInfo.DetailedState.FAILED
                    || dataState == NetworkInfo.DetailedState.DISCONNECTED
                    || dataState == NetworkInfo.DetailedState.DISCONNECTING) {
                return CheckResult.rejected(RejectedReason.DATA_NOT_AVAILABLE_FROM_DETAILED);
            }
            if (dataState == NetworkInfo.DetailedState.BLOCKED) {
                // BLOCKED is blamed on data saver only when the state equals
                // RESTRICT_BACKGROUND_STATUS_ENABLED; any other value, including the builder's -1,
                // is reported as doze mode.
                if (snapshot.getDataSaverState() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) return CheckResult.rejected(RejectedReason.DATA_DISABLED_BY_DATA_SAVER);
                return CheckResult.rejected(RejectedReason.DATA_DISABLED_BY_DOZE_MODE);
            }
        }
        return CheckResult.accepted();
    }
}
