package com.v3d.equalcore.internal.scenario.step.voice.excluded;

import java.util.ArrayList;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

/**
 * Top level of the rule tree: model-specific rules win, then this level's own codes are used as a
 * fallback.
 */
public class ManufacturerRule
{

    private HashMap<String, ModelRule> modelRules = new HashMap<String, ModelRule>();

    private HashMap<EQVoiceErrorCodeStatus, ArrayList<String>> statusCodes = new HashMap<EQVoiceErrorCodeStatus, ArrayList<String>>();

    /**
     * Constructor
     */
    public ManufacturerRule()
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
        // Codes are compared by exact string equality against each status list.
        for (HashMap.Entry<EQVoiceErrorCodeStatus, ArrayList<String>> entry : statusCodes.entrySet())
        {
            if (entry.getValue().contains(pErrorCode))
            {
                LogUtil.info("ACME-EQ-VOICE-SSM","Found EQManufacturer Rule for Code : "+pErrorCode);
                return entry.getKey();
            }
        }

        LogUtil.info("ACME-EQ-VOICE-SSM","EQManufacturer Rule for Code : "+pErrorCode+"Not Found");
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
        // Model must equal Build.MODEL exactly; there is no pattern matching below the
        // manufacturer level.
        if (null != modelRules && modelRules.get(pModel) != null)
        {
            EQVoiceErrorCodeStatus status = modelRules.get(pModel).resolveStatus(pErrorCode, pModel, pOsVersion, pFirmWareFingerPrint);
            // A null result from the model rule falls through to manufacturer codes rather than
            // ending the search.
            if (null != status)
                return status;
            else
                return lookupStatusByCode(pErrorCode);
        } else
        {
            return lookupStatusByCode(pErrorCode);
        }
    }

    /**
     * @return error codes by status
     */
    public HashMap<EQVoiceErrorCodeStatus, ArrayList<String>> getStatusCodes()
    {
        // The live map is returned and is filled by callers at setup; changes affect all later
        // lookups.
        return statusCodes;
    }

    public HashMap<String, ModelRule> getModelRules()
    {
        return modelRules;
    }
}
