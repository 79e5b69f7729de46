/*
 * Translates radio library enums into the EQ enums stored in KPI parts: data status, network
 * registration status, and a technology derived from a network type plus its generation. All three
 * methods are static, stateless switches, and every path returns a constant, with UNKNOWN as the
 * catch-all, so none returns null. Callers must not pass a null data or network status, since
 * switching on a null enum throws NullPointerException; RadioInformationProviderMapper calls all
 * three while filling a radio KPI part.
 */
package com.v3d.equalcore.internal.provider.mappers.radio;

import com.v3d.android.library.radio.radio.model.DataStatus;
import com.v3d.android.library.radio.radio.model.Generation;
import com.v3d.android.library.radio.radio.model.NetworkStatus;
import com.v3d.android.library.radio.radio.model.NetworkType;
import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;

public class RadioStatusMapper {

    /**
     * Maps one-for-one by name; any data status without a case becomes UNKNOWN.
     */
    public static EQDataStatus toDataStatus(DataStatus dataStatus) {
        switch (dataStatus) {
            case CONNECTING:
                return EQDataStatus.CONNECTING;
            case CONNECTED:
                return EQDataStatus.CONNECTED;
            case SUSPENDED:
                return EQDataStatus.SUSPENDED;
            case DISCONNECTING:
                return EQDataStatus.DISCONNECTING;
            case DISCONNECTED:
                return EQDataStatus.DISCONNECTED;
            case DISABLED_BY_USER:
                return EQDataStatus.DISABLED_BY_USER;
            default:
                return EQDataStatus.UNKNOWN;
        }
    }

    /**
     * The default label sits with UNKNOWN, so any unlisted status falls through to the same
     * result; for example, HOME_NETWORK maps to HOME_NETWORK and anything unmatched maps to
     * UNKNOWN.
     */
    public static EQNetworkStatus toNetworkStatus(NetworkStatus networkStatus) {
        switch (networkStatus) {
            case NO_SERVICE:
                return EQNetworkStatus.NO_SERVICE;
            case EMERGENCY_ONLY:
                return EQNetworkStatus.EMERGENCY_ONLY;
            case SEARCHING:
                return EQNetworkStatus.SEARCHING;
            case BUSY:
                return EQNetworkStatus.BUSY;
            case HOME_NETWORK:
                return EQNetworkStatus.HOME_NETWORK;
            case DENIED:
                return EQNetworkStatus.DENIED;
            case ROAMING_INTERNATIONAL:
                return EQNetworkStatus.ROAMING_INTERNATIONAL;
            case AIRPLANE:
                return EQNetworkStatus.AIRPLANE;
            case ROAMING_NATIONAL:
                return EQNetworkStatus.ROAMING_NATIONAL;
            case ROAMING:
                return EQNetworkStatus.ROAMING;
            default:
            case UNKNOWN:
                return EQNetworkStatus.UNKNOWN;
        }
    }

    /**
     * The specific network type wins. Only when it is null, or has no case, does the generation
     * give a generic TYPE_xG. For example, NETWORK_TYPE_NR gives NR, while (null, GENERATION_5G) gives
     * TYPE_5G.
     */
    public static EQNetworkType toNetworkType(NetworkType networkType, Generation generation) {
        // The null check is needed because a switch on a null enum throws; a null type goes
        // straight to the generation step.
        if (networkType != null) {
            // A type constant with no case leaves this switch without returning and also falls
            // back to the generation. Most names match directly, but NETWORK_TYPE_LTE_CA becomes
            // LTE_A and NETWORK_TYPE_1xRTT becomes _1xRTT.
            switch (networkType) {
                case NETWORK_TYPE_GPRS:
                    return EQNetworkType.GPRS;
                case NETWORK_TYPE_EDGE:
                    return EQNetworkType.EDGE;
                case NETWORK_TYPE_UMTS:
                    return EQNetworkType.UMTS;
                case NETWORK_TYPE_CDMA:
                    return EQNetworkType.CDMA;
                case NETWORK_TYPE_EVDO_0:
                    return EQNetworkType.EVDO_0;
                case NETWORK_TYPE_EVDO_A:
                    return EQNetworkType.EVDO_A;
                case NETWORK_TYPE_1xRTT:
                    return EQNetworkType._1xRTT;
                case NETWORK_TYPE_HSDPA:
                    return EQNetworkType.HSDPA;
                case NETWORK_TYPE_HSUPA:
                    return EQNetworkType.HSUPA;
                case NETWORK_TYPE_HSPA:
                    return EQNetworkType.HSPA;
                case NETWORK_TYPE_IDEN:
                    return EQNetworkType.IDEN;
                case NETWORK_TYPE_EVDO_B:
                    return EQNetworkType.EVDO_B;
                case NETWORK_TYPE_LTE:
                    return EQNetworkType.LTE;
                case NETWORK_TYPE_EHRPD:
                    return EQNetworkType.EHRPD;
                case NETWORK_TYPE_HSPAP:
                    return EQNetworkType.HSPAP;
                case NETWORK_TYPE_GSM:
                    return EQNetworkType.GSM;
                case NETWORK_TYPE_TD_SCDMA:
                    return EQNetworkType.TD_SCDMA;
                case NETWORK_TYPE_IWLAN:
                    return EQNetworkType.IWLAN;
                case NETWORK_TYPE_LTE_CA:
                    return EQNetworkType.LTE_A;
                case NETWORK_TYPE_NR:
                    return EQNetworkType.NR;
            }
        }

        // Example: (null, GENERATION_3G) returns TYPE_3G; a generation without a case falls
        // through to UNKNOWN.
        if (generation != null) {
            switch (generation) {
                case GENERATION_2G:
                    return EQNetworkType.TYPE_2G;
                case GENERATION_3G:
                    return EQNetworkType.TYPE_3G;
                case GENERATION_4G:
                    return EQNetworkType.TYPE_4G;
                case GENERATION_5G:
                    return EQNetworkType.TYPE_5G;
            }
        }

        // Reached when both inputs are null or neither matches a case, for example (null, null).
        return EQNetworkType.UNKNOWN;
    }
}
