package com.v3d.equalcore.internal.provider.radio2;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.radio.RadioStateListener;
import com.v3d.equalcore.internal.provider.radio.RadioStateReceiver;
import com.v3d.equalcore.internal.utils.telephony.sim.SimTelephonyApi;

/**
 * Turns the readings that a radio listener holds for one SIM slot into its network status and its
 * radio KPI.
 */
public final class RadioKpiComputer {

    private RadioKpiComputer() {
    }

    /**
     * Network status of the slot, from the listener's last service state: in service is the home
     * network, or roaming when the service state or the SIM says so; out of service is searching,
     * emergency only stays so, power off is denied; unknown while no service state was received.
     *
     * @return the status, as an ordinal of {@link EQNetworkStatus}
     */
    @SuppressWarnings("deprecation")
    public static int computeNetworkReasons(SimTelephonyApi telephonyApi, RadioStateListener listener,
                                            RadioStateReceiver receiver, SimIdentifier simIdentifier) {
        ServiceState serviceState = listener.getServiceState();
        EQNetworkStatus status = EQNetworkStatus.UNKNOWN;
        if (serviceState != null) {
            switch (serviceState.getState()) {
                case ServiceState.STATE_IN_SERVICE:
                    boolean roaming = serviceState.getRoaming()
                            || (telephonyApi != null && telephonyApi.isNetworkRoaming(simIdentifier).orElse(false));
                    status = roaming ? EQNetworkStatus.ROAMING : EQNetworkStatus.HOME_NETWORK;
                    break;
                case ServiceState.STATE_OUT_OF_SERVICE:
                    status = EQNetworkStatus.SEARCHING;
                    break;
                case ServiceState.STATE_EMERGENCY_ONLY:
                    status = EQNetworkStatus.EMERGENCY_ONLY;
                    break;
                case ServiceState.STATE_POWER_OFF:
                    status = EQNetworkStatus.DENIED;
                    break;
                default:
                    break;
            }
        }
        return status.ordinal();
    }

    /**
     * Radio KPI of the slot from the listener's readings. A roaming status is told national or
     * international by comparing the serving network's country code with the SIM's.
     *
     * @param networkReasons the status given by {@link #computeNetworkReasons}
     * @param simKpiPart     the SIM of the slot
     */
    @SuppressWarnings("deprecation")
    public static RadioKpiBuilder createBuilder(int networkReasons, SimTelephonyApi telephonyApi, RadioStateListener listener,
                                                SimIdentifier simIdentifier, EQSimKpiPart simKpiPart) {
        EQRadioKpiPart part = new EQRadioKpiPart();
        EQNetworkStatus status = EQNetworkStatus.values()[networkReasons];

        ServiceState serviceState = listener.getServiceState();
        if (serviceState != null) {
            part.setRadioOperatorName(serviceState.getOperatorAlphaLong());
            String numeric = serviceState.getOperatorNumeric();
            if (numeric != null && numeric.length() >= 5 && numeric.matches("\\d+")) {
                Integer mcc = Integer.valueOf(numeric.substring(0, 3));
                part.setMcc(mcc);
                part.setMnc(Integer.valueOf(numeric.substring(3)));
                if (status == EQNetworkStatus.ROAMING && simKpiPart != null && simKpiPart.getMcc() != null) {
                    status = mcc.equals(simKpiPart.getMcc()) ? EQNetworkStatus.ROAMING_NATIONAL : EQNetworkStatus.ROAMING_INTERNATIONAL;
                }
            }
        }
        part.setNetState(status);

        if (listener.getDataTimestamp() > 0) {
            part.setDataState(toDataStatus(listener.getDataState()));
            part.setTelephonyNetworkType(listener.getDataNetworkType());
        }

        if (listener.getCellLocation() instanceof GsmCellLocation) {
            GsmCellLocation location = (GsmCellLocation) listener.getCellLocation();
            if (location.getLac() >= 0) {
                part.setLac(location.getLac());
            }
            if (location.getCid() >= 0) {
                part.setCid(location.getCid());
            }
        }

        SignalStrength signalStrength = listener.getSignalStrength();
        if (signalStrength != null && signalStrength.isGsm()) {
            int asu = signalStrength.getGsmSignalStrength();
            // 99 is "not known"
            if (asu >= 0 && asu <= 31) {
                part.setRssiDbm(-113 + 2 * asu);
            }
        }

        part.setTimestamp(Math.max(Math.max(listener.getServiceStateTimestamp(), listener.getSignalStrengthTimestamp()),
                Math.max(Math.max(listener.getCellLocationTimestamp(), listener.getDataTimestamp()), listener.getCellInfoTimestamp())));

        return new RadioKpiBuilder(simIdentifier, part);
    }

    /**
     * Data state of the KPI for a TelephonyManager DATA_* value.
     */
    private static EQDataStatus toDataStatus(int dataState) {
        switch (dataState) {
            case TelephonyManager.DATA_DISCONNECTED:
                return EQDataStatus.DISCONNECTED;
            case TelephonyManager.DATA_CONNECTING:
                return EQDataStatus.CONNECTING;
            case TelephonyManager.DATA_CONNECTED:
                return EQDataStatus.CONNECTED;
            case TelephonyManager.DATA_SUSPENDED:
                return EQDataStatus.SUSPENDED;
            case TelephonyManager.DATA_DISCONNECTING:
                return EQDataStatus.DISCONNECTING;
            default:
                return EQDataStatus.UNKNOWN;
        }
    }
}
