/*
 * Copies one SIM's fields from SimInformationExtended onto an EQSimKpiPart and returns that same
 * part. The SIM status is mapped to EQSimStatus, the boolean preferences become 1/0 flags, and
 * MCC/MNC strings become integers only when they are all digits. A null source leaves the target
 * untouched.
 */
package com.v3d.equalcore.internal.provider.sim;

import android.text.TextUtils;

import com.v3d.android.library.radio.sim.SimInformationExtended;
import com.v3d.android.library.radio.sim.SimStatus;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;

/**
 * Converter from SimInformation to EQSimKpi
 */
public class SimKpiConverter {
    /**
     * Default constructor
     */
    public SimKpiConverter(){
        //Empty
    }

    /**
     * Convert a sim information to a sim kpi
     * @param target as target
     * @param sourceSimInformation to use
     * @return the targeted kpi
     */
    public EQSimKpiPart convert(EQSimKpiPart target, SimInformationExtended sourceSimInformation) {

        if (null != sourceSimInformation) {
            EQSimStatus lStatus = EQSimStatus.UNKNOWN;

            SimStatus simStatus = sourceSimInformation.getSimStatus();
            // Switching on a null SimStatus throws NullPointerException. A status with no case
            // here leaves UNKNOWN.
            switch (simStatus) {
                case ABSENT:
                    lStatus = EQSimStatus.ABSENT;
                    break;
                case NETWORK_LOCKED:
                    lStatus = EQSimStatus.NETWORK_LOCKED;
                    break;
                case PIN_REQUIRE:
                    lStatus = EQSimStatus.PIN_REQUIRE;
                    break;
                case PUK_REQUIRE:
                    lStatus = EQSimStatus.PUK_REQUIRE;
                    break;
                case READY:
                    lStatus = EQSimStatus.READY;
                    break;
                default:
                    break;
            }
            target.setStatus(lStatus);
            target.setSubscriptionId(sourceSimInformation.getSubscriptionId());
            target.setSlotNumber(sourceSimInformation.getSlotIndex());
            target.setOperatorLabel(sourceSimInformation.getOperatorLabel());
            target.setImsi(sourceSimInformation.getImsi());
            target.setMsisdn(sourceSimInformation.getMsisdn());
            // Data and voice preferences are ints 1/0, while the message preference is the string
            // "1"/"0".
            target.setUserPreferenceData(sourceSimInformation.getDataEnabled() ? 1 : 0);
            target.setUserPreferenceVoice(sourceSimInformation.getVoiceEnabled() ? 1 : 0);
            target.setUserPreferenceMessage(sourceSimInformation.getMessageEnabled() ? "1" : "0");

            //mcc and mnc as int not string and set only in case they are valid numbers
            final String lMccStr = sourceSimInformation.getMcc();
            // Empty or non-numeric codes leave the target's MCC unchanged. The parse drops leading
            // zeros, so "01" becomes 1.
            if(!TextUtils.isEmpty(lMccStr) && TextUtils.isDigitsOnly(lMccStr)) {
                target.setMcc(Integer.valueOf(lMccStr));
            }
            final String lMncStr = sourceSimInformation.getMnc();
            if(!TextUtils.isEmpty(lMncStr) && TextUtils.isDigitsOnly(lMncStr)) {
                target.setMnc(Integer.valueOf(lMncStr));
            }
        }

        // The returned part is the same object passed in, filled or not.
        return target;
    }
}
