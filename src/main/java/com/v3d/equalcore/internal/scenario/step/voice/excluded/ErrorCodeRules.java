/*
 * Maps a voice call error code to an EQVoiceErrorCodeStatus using a static tree of rules keyed by
 * manufacturer, then model, OS version and firmware fingerprint. The static initializer fills the
 * manufacturer table once, when the class loads. resolveStatus reads the device's Build fields,
 * picks a manufacturer key by a whitespace-free, lower-case containment test, and passes the code,
 * model, OS release and fingerprint down to that ManufacturerRule. Each level tries its more
 * specific child first and falls back to its own code lists, so the most specific match wins, and
 * null means no rule covered the code.
 */
package com.v3d.equalcore.internal.scenario.step.voice.excluded;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import k.e.b.a.log.LogUtil;

// Voice Error Code Rules for every composition of Manufacturer, Model, OsVersion, and Firmware
public class ErrorCodeRules {
    private static final String LOG_TAG = "ACME-EQ-VOICE-SLM";

    // Error code rules by manufacturer
    private static HashMap<String, ManufacturerRule> manufacturerRules = new HashMap<String, ManufacturerRule>();

    static {

        // ST25i ; LT22i ; ST22i : code "0" as unknown
        ArrayList<String> generalCodes = new ArrayList<String>();
        generalCodes.add("0");

        // One ModelRule instance is shared by all three models below, so any change to its lists
        // affects each of them.
        ModelRule generalRule = new ModelRule();
        generalRule.getStatusCodes().put(EQVoiceErrorCodeStatus.UNKNOWN, generalCodes);

        ManufacturerRule gsManufacturerRule = new ManufacturerRule();
        gsManufacturerRule.getModelRules().put("ST25i", generalRule);
        gsManufacturerRule.getModelRules().put("LT22i", generalRule);
        gsManufacturerRule.getModelRules().put("ST22i", generalRule);
        // Keys are compared with Build.MANUFACTURER in resolveStatus by containment, after
        // removing whitespace and lower-casing, not by equality.
        manufacturerRules.put("Sony Ericsson", gsManufacturerRule);

        // HTC Wildfire S A510e : "0" as unknown, "31" as error
        ArrayList<String> otherUnknownCode = new ArrayList<String>();
        otherUnknownCode.add("0");
        ArrayList<String> otherErrorCode = new ArrayList<String>();
        otherErrorCode.add("31");

        ModelRule otherModelRule = new ModelRule();
        otherModelRule.getStatusCodes().put(EQVoiceErrorCodeStatus.UNKNOWN, otherUnknownCode);
        // For this model "0" gives UNKNOWN and "31" gives CALL_ABORTED. Other codes fall back to
        // the manufacturer's own lists, which stay empty here, so they resolve to null.
        otherModelRule.getStatusCodes().put(EQVoiceErrorCodeStatus.CALL_ABORTED, otherErrorCode);


        ManufacturerRule htcManufacturerRule = new ManufacturerRule();
        htcManufacturerRule.getModelRules().put("HTC Wildfire S A510e", otherModelRule);
        manufacturerRules.put("HTC", htcManufacturerRule);


        ArrayList<String> samsungCode = new ArrayList<String>();
        // The list holds the single text "65535,31". Lookups use List.contains, so only an error
        // code equal to that whole text matches.
        samsungCode.add("65535,31");


        ManufacturerRule samsungManufacturerRule = new ManufacturerRule();
        // The codes are set at manufacturer level with no model rules, so they apply to every
        // model of this manufacturer.
        samsungManufacturerRule.getStatusCodes().put(EQVoiceErrorCodeStatus.SUCCESS, samsungCode);

        manufacturerRules.put("samsung", samsungManufacturerRule);

        ArrayList<String> huaweiCode = new ArrayList<String>();
        huaweiCode.add("65535");

        ModelRule huaweiModelRule = new ModelRule();
        huaweiModelRule.getStatusCodes().put(EQVoiceErrorCodeStatus.SUCCESS, huaweiCode);

        ManufacturerRule huaweiManufacturerRule = new ManufacturerRule();
        // Only model U9202L-1 has a rule. Other models of this manufacturer fall back to the
        // manufacturer's empty lists and get null.
        huaweiManufacturerRule.getModelRules().put("U9202L-1", huaweiModelRule);

        manufacturerRules.put("HUAWEI", huaweiManufacturerRule);


    }

    /**
     * Resolve Status with code
     *
     * @param errorCode error code
     * @return a status
     */
    public static EQVoiceErrorCodeStatus resolveStatus(String errorCode) {

        String manufacturer = Build.MANUFACTURER;
        String osVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String fingerPrint = Build.FINGERPRINT;

        //Is the manufacturer contains in the general rules?
        if (null != manufacturerRules) {
            // This is the device name with whitespace removed; it is lower-cased in the comparison
            // below.
            String manufacturerPattern = manufacturer.replaceAll("\\s", "");

            for (String key : manufacturerRules.keySet()) {
                String mPattern = key.replaceAll("\\s", "").toLowerCase(Locale.getDefault());
                // Containment runs from key to device name. For example, device "Sony" becomes
                // "sony", which lies inside "sonyericsson", so the key "Sony Ericsson" is chosen.
                // HashMap order is unspecified, so if several keys contain the name, the first one
                // iterated wins.
                if (mPattern.contains(manufacturerPattern.toLowerCase(Locale.getDefault()))) {
                    LogUtil.warning(LOG_TAG, "Pattern matched, found corresponding key : " + key);
                    manufacturer = key;
                    break;
                } else {
                    LogUtil.warning(LOG_TAG,"No Pattern matched");
                    // A miss resets manufacturer, so after a loop over a non-empty map it holds
                    // either the matched key or null.
                    manufacturer=null;
                }
            }
        }

        LogUtil.info(LOG_TAG, "Get Error Code Rule for Manufacturer : " + manufacturer + " ; and Model : " + model);
        // Returns the manufacturer rule's result, or null when no key matched.
        if (manufacturer != null && manufacturerRules != null && manufacturerRules.get(manufacturer) != null)
            return manufacturerRules.get(manufacturer).resolveStatus(errorCode, model, osVersion, fingerPrint);

        return null;
    }
}
