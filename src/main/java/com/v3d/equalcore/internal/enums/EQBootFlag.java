/*
 * Enumerates boot and lifecycle event flags, each pairing a short string code with a technical
 * flag. getEventForCode scans the constants in declaration order and returns the one whose code
 * equals the input exactly, so codes act as the lookup key and must stay distinct. getCode and
 * isTechnical expose the two stored values.
 */
package com.v3d.equalcore.internal.enums;

public enum EQBootFlag {

    UNKNOWN           ("U", true),
    LICENSE           ("L", false),
    BOOT              ("B", true),
    REBOOT            ("R", true),
    CRASH             ("CR",  true),
    START             ("S", true),
    KERNEL_START      ("KST", true),
    KERNEL_STOP       ("KSP", true),
    OPTOUT            ("D", false),
    OPTIN             ("I", false),
    CONFIG_UPDATE     ("C", false),
    AGENT_UPDATE      ("A", false),
    AGENT_UPDATE_CANCEL("AC", true),
    POWER_OFF          ("O", true),
    CONFIG_FAILED      ("CF", true),
    LOW_MEMORY         ("LM", true),
    WIFI_MODE_ENABLED  ("WME", false),
    WIFI_MODE_DISABLED ("WMD", false),
    WIFI_MODE_KPI_DELETED ("WMK", false),
    DENY_DATA_COLLECT  ("DDC",  false),
    ACCEPT_DATA_COLLECT("ADC",  false),
    SEND_LOGS_FAILED   ("SLF", true),
    BATTERY_PROTECTION_ACTIVATED  ("BPA",  false),
    BATTERY_PROTECTION_DEACTIVATED("BPD",  false),
    LOCATION            ("LOC", false),

    ENRICHMENT_SMS_SUCCESS  ("SES", false),
    ENRICHMENT_SMS_MODIFIED ("SEM", false),
    ENRICHMENT_SMS_REFUSED  ("SER", false),
    ENRICHMENT_SMS_CANCELLED ("SEC", false),
    ENRICHMENT_SMS_FAILED  ("SEF", false),

    ACCEPT_COLLECT_ON_ROAMING("ACR", false),
    DENY_COLLECT_ON_ROAMING  ("DCR", false),

    PERMISSION_LOCATION_ENABLED  ("PLOC_E", false),
    PERMISSION_LOCATION_DISABLED ("PLOC_D", false),
    PERMISSION_PHONE_ENABLED     ("PPHO_E", false),
    PERMISSION_PHONE_DISABLED    ("PPHO_D", false),
    PERMISSION_SMS_ENABLED       ("PSMS_E", false),
    PERMISSION_SMS_DISABLED      ("PSMS_D", false),
    PERMISSION_APP_ENABLED       ("PAPP_E", false),
    PERMISSION_APP_DISABLED      ("PAPP_D", false),

    UPDATE_CUSTOMER_INFORMATION ("UCI", false),
    BEST_USER_TECHNO("BUT", false),
    CLUSTER_ID("CID", false),

    PERMISSIONS_CHANGED("PERM", false),
    SIM_INFORMATION_CHANGED("SIM", false),
    PRIVACY_CHANGED("PVC", false),
    LICENSE_CHANGED("LC", false);

    /**
     * Short code compared by getEventForCode. Every constant currently has a distinct code, so "C"
     * resolves to CONFIG_UPDATE and never to CRASH ("CR") or CONFIG_FAILED ("CF").
     */
    private String mCode;
    /**
     * Per-constant boolean given as the second constructor argument, for example true for CRASH
     * and BOOT and false for OPTIN and LICENSE.
     */
    private boolean mIsTechnical;

    EQBootFlag(final String code, boolean pIsTechnical){
        this.mCode = code;
        this.mIsTechnical = pIsTechnical;
    }

    /**
     * Linear scan with case-sensitive String.equals. A null, lowercase or unlisted code returns
     * null rather than UNKNOWN (whose code is "U"), so callers must check the result for null.
     */
    public static EQBootFlag getEventForCode(final String code){
        for(EQBootFlag ev : values()) {
            if(ev.mCode.equals(code)){
                return ev;
            }
        }
        return null;
    }

    public String getCode(){
        return mCode;
    }

    public boolean isTechnical(){
        return mIsTechnical;
    }
}
