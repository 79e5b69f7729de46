package com.v3d.equalcore.internal.scenario.doctor.reason;

import com.v3d.equalcore.internal.connectivity.ConnectivityService;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;

import java.util.Locale;

/**
 * Builds one English sentence per rejected reason, adding snapshot details where the reason has
 * them.
 */
public class ReasonMessageFormatter {

    /**
     * @return A more complete and personalized message with contextual data to the given reason.
     */
    public String describe(final CheckResult checkResult, final DeviceSnapshot snapshot) {

        // Reasons without a case here, and any added later, fall through to the default and yield
        // "Unknown reason".
        switch (checkResult.getReason()) {

            case NO_SIM_CARD_DETECTED:
                // Locale.ENGLISH keeps the formatting independent of the device locale, so the
                // messages read the same everywhere.
                return String.format(Locale.ENGLISH, "No SIM available (%s)", snapshot.getSimStatus());

            case DATA_ACTIVE_NETWORK_NOT_AVAILABLE:
                return String.format(Locale.ENGLISH, "No network available (%s)", snapshot.getNetworkStatus());

            case AIRPLANE_MODE_ENABLED:
                return "Airplane enabled";

            case DATA_IS_NOT_ACTIVE:
                return String.format(Locale.ENGLISH, "No data available (%s)", snapshot.getDataStatus());

            case DATA_IS_OFF:
                return "Data disabled by user";

            case NOT_CONNECTED_TO_ACTIVE_NETWORK:
                // The "-d" suffix sets this message apart from the data-status one, which begins
                // with the same text.
                return String.format(Locale.ENGLISH, "No data available (%s-d)", snapshot.getDetailedState());

            case DATA_DATA_SAVER_ACTIVE:
                return String.format(Locale.ENGLISH, "Active Network access restricted by data saver: %s",
                        ConnectivityService.describeDataSaverStatus(snapshot.getDataSaverState()));

            case DATA_NETWORK_RESTRICTED:
                return String.format(Locale.ENGLISH, "Active Network access is restricted: %s", snapshot.getDetailedState());

            case ROAMING_ACTIVE:
                return "Roaming protection is enabled";

            case RUNNING_APPLICATION_IN_FOREGROUND:
                return "User currently use this device (screen is turn on)";

            case WIFI_IS_ACTIVE:
                return "WiFi Mode is enabled";

            case WORST_TECHNOLOGY:
                return String.format(Locale.ENGLISH, "Filters conditions not met (%s)", snapshot.getTechnologyKpi());

            case TRIGGER_OUT_OF_ACTIVE_PERIOD:
                return "Trigger happened outside an active test period";

            case OUT_OF_SCHEDULE:
                return "No event received during the allotted time";

            case CANCELED:
                return "Test has been canceled";

            default:
                break;
        }

        return "Unknown reason";
    }



}
