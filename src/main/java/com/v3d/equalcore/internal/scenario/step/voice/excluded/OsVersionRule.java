/*
 * Resolves an error code for one OS version, as the level between a ModelRule and a FirmwareRule.
 * A firmware rule keyed by the exact fingerprint is tried first. If that rule is absent or returns
 * null, this rule's own status lists are searched, and null comes back only when neither level
 * lists the code.
 */
package com.v3d.equalcore.internal.scenario.step.voice.excluded;

import java.util.ArrayList;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

public class OsVersionRule
{

    /**
     * Keys are compared by exact string with the fingerprint passed to resolveStatus.
     */
    private HashMap<String, FirmwareRule> firmwareRules = new HashMap<String, FirmwareRule>();

    private HashMap<EQVoiceErrorCodeStatus, ArrayList<String>> statusCodes = new HashMap<EQVoiceErrorCodeStatus, ArrayList<String>>();

    /**
     * Constructor
     */
    public OsVersionRule()
    {
    }

    /**
     * Resolve status with error code
     *
     * @param pErrorCode           error code
     * @return a status
     */
    private EQVoiceErrorCodeStatus lookupStatusByCode(String pErrorCode)
    {
        for (HashMap.Entry<EQVoiceErrorCodeStatus, ArrayList<String>> entry : statusCodes.entrySet())
        {
            if (entry.getValue().contains(pErrorCode))
            {
                LogUtil.info("ACME-EQ-VOICE-SSM","Found OsVersion Rule for Code : "+pErrorCode);
                return entry.getKey();
            }
        }

        LogUtil.info("ACME-EQ-VOICE-SSM","OsVersion Rule for Code : "+pErrorCode+"Not Found");
        return null;
    }

    /**
     * Resolve status with phone parameters
     *
     * @param pErrorCode           error code
     * @param pOsVersion           phone osversion
     * @param pFirmWareFingerPrint phone firmware finger print
     * @return a status
     */
    public EQVoiceErrorCodeStatus resolveStatus(String pErrorCode, String pOsVersion, String pFirmWareFingerPrint)
    {
        // A fingerprint with no entry goes straight to this level's own lists.
        if (null != firmwareRules && firmwareRules.get(pFirmWareFingerPrint) != null)
        {

            // pOsVersion is not passed down; the firmware rule matches on the code alone.
            EQVoiceErrorCodeStatus status = firmwareRules.get(pFirmWareFingerPrint).lookupStatus(pErrorCode);
            if (null != status)
                return status;
            else
                return lookupStatusByCode(pErrorCode);
        } else
        {
            // With no rules added, both maps stay empty and this returns null.
            return lookupStatusByCode(pErrorCode);
        }
    }

}
