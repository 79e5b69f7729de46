package com.v3d.equalcore.internal.scenario.step.voice.excluded;

import java.util.ArrayList;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

/**
 * Middle level: rules keyed by exact Build.VERSION.RELEASE, with this model's own codes as a
 * fallback.
 */
public class ModelRule
{

    private HashMap<String, OsVersionRule> osVersionRules = new HashMap<String, OsVersionRule>();

    private HashMap<EQVoiceErrorCodeStatus, ArrayList<String>> statusCodes = new HashMap<EQVoiceErrorCodeStatus, ArrayList<String>>();

    /**
     * Constructor
     */
    public ModelRule()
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
        // Duplicate codes across statuses give an order-dependent result from the HashMap.
        for (HashMap.Entry<EQVoiceErrorCodeStatus, ArrayList<String>> entry : statusCodes.entrySet())
        {
            if (entry.getValue().contains(pErrorCode))
            {
                LogUtil.info("ACME-EQ-VOICE-SSM","Found Model Rule for Code : "+pErrorCode);
                return entry.getKey();
            }
        }

        LogUtil.info("ACME-EQ-VOICE-SSM","Model Rule for Code : "+pErrorCode+"Not Found");
        return null;
    }

    /**
     * Resolve status with phone parameters
     *
     * @param pErrorCode           error code
     * @param pModel               phone model
     * @param pOsVersion           phone osversion
     * @param pFirmWareFingerPrint phone firmware finger print
     * @return a status
     */
    public EQVoiceErrorCodeStatus resolveStatus(String pErrorCode, String pModel, String pOsVersion, String pFirmWareFingerPrint)
    {
        // Only an exact OS version string selects a version rule, so "4.0.4" does not match "4.0".
        if (null != osVersionRules && osVersionRules.get(pOsVersion) != null)
        {
            EQVoiceErrorCodeStatus status = osVersionRules.get(pOsVersion).resolveStatus(pErrorCode, pOsVersion, pFirmWareFingerPrint);
            // When the OS version rule has no answer, the model-level codes are tried before
            // returning null.
            if (null != status)
                return status;
            else
                return lookupStatusByCode(pErrorCode);
        } else
        {
            return lookupStatusByCode(pErrorCode);
        }
    }

    public HashMap<EQVoiceErrorCodeStatus, ArrayList<String>> getStatusCodes()
    {
        // Returns the live map; the static setup in ErrorCodeRules fills it directly.
        return statusCodes;
    }
}
