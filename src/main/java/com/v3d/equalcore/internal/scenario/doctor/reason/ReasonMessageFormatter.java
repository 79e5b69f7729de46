/*
 * Turns a check result's rejection reason into a readable English message, inserting the matching
 * status value from a device snapshot where the reason has one. describe switches on the reason
 * alone, and the snapshot is read only for the reasons whose message embeds a value. Reasons
 * without a case fall through to a fixed fallback text.
 */
package com.v3d.equalcore.internal.scenario.doctor.reason;

import com.v3d.equalcore.internal.connectivity.ConnectivityService;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;

import java.util.Locale;

public class ReasonMessageFormatter {

    /**
     * @return A more complete and personalized message with contextual data to the given reason.
     */
    public String describe(final CheckResult checkResult, final DeviceSnapshot snapshot) {

        // A null reason throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (checkResult.getReason()) {

            case NETWORK_NO_SIM_AVAILABLE:
                // Locale.ENGLISH fixes the formatting locale, so the message does not change with
                // device language settings.
                return String.format(Locale.ENGLISH, "No SIM available (%s)", snapshot.getSimStatus());

            case NETWORK_NO_COVERAGE:
                return String.format(Locale.ENGLISH, "No network available (%s)", snapshot.getNetworkStatus());

            case NETWORK_AIRPLANE_MODE:
                return "Airplane enabled";

            case DATA_NOT_AVAILABLE:
                return String.format(Locale.ENGLISH, "No data available (%s)", snapshot.getDataStatus());

            case DATA_DISABLED_BY_USER:
                return "Data disabled by user";

            case DATA_NOT_AVAILABLE_FROM_DETAILED:
                // The "-d" suffix tells this message apart from the plain DATA_NOT_AVAILABLE one,
                // which otherwise reads the same.
                return String.format(Locale.ENGLISH, "No data available (%s-d)", snapshot.getDetailedState());

            case DATA_DISABLED_BY_DATA_SAVER:
                // The raw data-saver state is turned into text by ConnectivityService rather than
                // printed directly.
                return String.format(Locale.ENGLISH, "Active Network access restricted by data saver: %s",
                        ConnectivityService.describeDataSaverStatus(snapshot.getDataSaverState()));

            case DATA_DISABLED_BY_DOZE_MODE:
                // Reports the detailed state, the same snapshot field used for
                // DATA_NOT_AVAILABLE_FROM_DETAILED.
                return String.format(Locale.ENGLISH, "Active Network access is restricted: %s", snapshot.getDetailedState());

            case ROAMING_MODE_ENABLED:
                return "Roaming protection is enabled";

            case SCREEN_IS_TURNED_ON:
                return "User currently use this device (screen is turn on)";

            case WIFI_MODE_ENABLED:
                return "WiFi Mode is enabled";

            case FILTERS_CONDITIONS_NOT_MET:
                return String.format(Locale.ENGLISH, "Filters conditions not met (%s)", snapshot.getTechnologyKpi());

            case OUTSIDE_ACTIVE_PERIOD:
                return "Trigger happened outside an active test period";

            case NO_EVENT_RECEIVED:
                return "No event received during the allotted time";

            case CANCELED:
                return "Test has been canceled";

            // Any reason without a case here breaks out to the generic text below instead of
            // failing.
            default:
                break;
        }

        return "Unknown reason";
    }



}
