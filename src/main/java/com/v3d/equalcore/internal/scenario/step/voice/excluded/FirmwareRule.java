/*
 * Holds one firmware's error code lists per status and returns the first status whose list
 * contains the given code, or null when none does.
 */
package com.v3d.equalcore.internal.scenario.step.voice.excluded;

import java.util.ArrayList;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

public class FirmwareRule
{

    /**
     * Each status maps to the exact code strings that resolve to it.
     */
    private HashMap<EQVoiceErrorCodeStatus, ArrayList<String>> statusCodes = new HashMap<EQVoiceErrorCodeStatus, ArrayList<String>>();
    /**
     * Constructor
     */
    public FirmwareRule()
    {
    }

    /**
     * Resolve status with error code
     *
     * @param pErrorCode error code
     * @return a status
     */
    public EQVoiceErrorCodeStatus lookupStatus(String pErrorCode)
    {
        for (HashMap.Entry<EQVoiceErrorCodeStatus, ArrayList<String>> entry : statusCodes.entrySet())
        {
            // List.contains compares whole strings, so a code listed under two statuses yields
            // whichever entry the HashMap iterates first.
            if (entry.getValue().contains(pErrorCode))
            {
                LogUtil.info("ACME-EQ-VOICE-SSM","Found EQFirmware Rule for Code : "+pErrorCode);
                return entry.getKey();
            }
        }

        LogUtil.info("ACME-EQ-VOICE-SSM","EQFirmware Rule for Code : "+pErrorCode+"Not Found");
        return null;
    }
}
