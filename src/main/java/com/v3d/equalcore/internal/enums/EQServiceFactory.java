/*
 * Translates between the library's public service and mode enums and their internal descriptors,
 * and maps permission flags to Android permission strings and bit values. EQServiceInternal and
 * EQServiceModeInternal each fill a private static HashMap in a static initializer. The static
 * lookup methods read those maps and substitute UNKNOWN when a value is not mapped, or scan them
 * to go from a name or key back to the public enum. getPermissionName depends on the running SDK
 * level, while getPermissionBit gives each listed flag its own bit so results can be OR-ed into
 * one long mask.
 */
package com.v3d.equalcore.internal.enums;

import android.Manifest;
import android.os.Build;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQApplicationKpi;
import com.v3d.equalcore.internal.kpi.base.EQApplicationStatisticsKpi;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.kpi.base.EQComlinkKpi;
import com.v3d.equalcore.internal.kpi.base.EQConnectionKpi;
import com.v3d.equalcore.internal.kpi.base.EQCoverageKpi;
import com.v3d.equalcore.internal.kpi.base.EQDataAppKpi;
import com.v3d.equalcore.internal.kpi.base.EQFtpKpi;
import com.v3d.equalcore.internal.kpi.base.EQHandsFreeKpi;
import com.v3d.equalcore.internal.kpi.base.EQHttpKpi;
import com.v3d.equalcore.internal.kpi.base.EQIshoKpi;
import com.v3d.equalcore.internal.kpi.base.EQMailKpi;
import com.v3d.equalcore.internal.kpi.base.EQMmsKpi;
import com.v3d.equalcore.internal.kpi.base.EQNetstatKpi;
import com.v3d.equalcore.internal.kpi.base.EQPingKpi;
import com.v3d.equalcore.internal.kpi.base.EQSmsKpi;
import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.kpi.base.EQVideoKpi;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.base.EQWebKpi;
import com.v3d.equalcore.internal.kpi.base.EventQuestionnaireKpi;
import com.v3d.equalcore.internal.kpi.base.ScoringKpi;
import com.v3d.equalcore.internal.kpi.base.ShooterKpi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own. Every lookup is static and reads the nested enums' maps, which are
 * filled by their static initializers when each enum is first used.
 */
public class EQServiceFactory {

    /////////////////////////////////////////////////////////////////////////////////////
    /**
     * INTERNAL
     */
    /**
     * Enumeration used to encapsulate services provided by the lib into KPIs. The EQuAL
     * kpis are represented by both an EQKpiInterface object (& therefore, mostly by one of EQKpi***
     * classes extending EQKpiBase) and a name (String).
     */
    public enum EQServiceInternal implements Serializable {
        /** @internal internal type */
        UNKNOWN ("UN", "", "unknown", EQKpiBase.class),
        /** Voice KPI */
        VOICE ("VO", "10.0.11", "voice", EQVoiceKpi.class),
        /** Web KPI */
        WEB ("WEB", "10.0.8", "web", EQWebKpi.class),
        /** Application KPI */
        APPLICATION ("APP", "10.0.7", "application", EQApplicationKpi.class),
        /** ISHO KPI */
        ISHO ("ISHO", "10.0.12", "isho", EQIshoKpi.class),
        /** FTP KPI */
        FTP ("FTP", "10.0.9", "ftp", EQFtpKpi.class),
        /** HTTP KPI (throughput) */
        HTTP ("HTTP", "10.0.11", "throughput", EQHttpKpi.class),
        /** MSCore Shooter KPI */
        SHOOTER ("MSCORE_SHOOTER", "10.0.11", "shooter", ShooterKpi.class),
        /** MSCore Scoring KPI */
        SCORING ("MSCORE_SCORING", "10.0.11", "scoring", ScoringKpi.class),
        /** SMS KPI */
        SMS ("SMS", "30.0.8", "sms", EQSmsKpi.class),
        /** MMS KPI */
        MMS ("MMS", "10.0.7", "mms", EQMmsKpi.class),
        /** Video Streaming KPI */
        VIDEO_STREAMING ("VSTREAM", "20.0.8", "video", EQVideoKpi.class),
        /** Connection KPI */
        CONNECTION ("CONN", "10.0.8", "pdp", EQConnectionKpi.class),
        /** Mail KPI */
        MAIL ("M", "10.0.6", "mail",EQMailKpi.class),
        /** PING KPI */
        PING ("PING", "10.0.12", "ping",EQPingKpi.class),
        /** Data App Kpi */
        DATA_APP("DATA_APP", "10.0.7", "throughput", EQDataAppKpi.class),
        /** Coverage KPI */
        COVERAGE ("COVERAGE", "10.0.7", "coverage", EQCoverageKpi.class),
        /** Netstat KPI */
        NETSTAT ("COVERAGE_NETSTAT", "10.0.11", "netstat", EQNetstatKpi.class),
        /** Comlink KPI */
        COMLINK ("COMLINK", "1.0.1", "comlink_internal", EQComlinkKpi.class),
        /** Questionnaire KPI */
        EVENT_QUESTIONNAIRE ("SURVEY_SERVICE", "10.0.6", "event_questionnaire", EventQuestionnaireKpi.class),
        /** Application Statistics KPI */
        APPLICATIONS_STATISTICS ("APP_VOL", "10.0.6", "application_statistics", EQApplicationStatisticsKpi.class),
        /** AGENT BOOT KPI */
        BOOT ("I", "10.0.9", "boot", EQBootKpi.class),
        /** TBM Battery KPI */
        TBM_BATTERY("TBM_BATTERY", "10.0.7", "tbm", EQTbmKpi.class),
        /** TBM Bearer KPI */
        TBM_BEARER("TBM_BEARER", "10.0.7", "tbm", EQTbmKpi.class),
        /** Agg TBM Bearer KPI */
        TBM_BEARER_AGG("TBM_BEARER_AGG", "10.0.7", "tbm", EQTbmKpi.class),
        /** Chained tests tests type KPI */
        CHAINED_TEST("CHAINED_TEST", null, "chainedtests", null),
        /** HandsFree KPI */
        HANDSFREE_DETECTION("HANDS_FREE", "", "handsfree", EQHandsFreeKpi.class);


        /** @internal List of kpis by service */
        private static final HashMap<EQService, EQServiceInternal> servicesByService = new HashMap<EQService, EQServiceInternal>();

        // Initialize a map to keep kpis by service
        static {
            // Every constant except UNKNOWN is registered under the EQService of the same name.
            // getServiceInternal therefore yields UNKNOWN only for services missing here, and
            // findServiceByName can never match "UN". A new EQServiceInternal constant added
            // without a line here is unreachable from both lookups.
            servicesByService.put(EQService.VOICE, VOICE);
            servicesByService.put(EQService.APPLICATION, APPLICATION);
            servicesByService.put(EQService.HTTP, HTTP);
            servicesByService.put(EQService.SHOOTER, SHOOTER);
            servicesByService.put(EQService.SCORING, SCORING);
            servicesByService.put(EQService.VIDEO_STREAMING, VIDEO_STREAMING);
            servicesByService.put(EQService.WEB, WEB);
            servicesByService.put(EQService.SMS, SMS);
            servicesByService.put(EQService.ISHO, ISHO);
            servicesByService.put(EQService.CONNECTION, CONNECTION);
            servicesByService.put(EQService.MAIL, MAIL);
            servicesByService.put(EQService.PING, PING);
            servicesByService.put(EQService.COVERAGE, COVERAGE);
            servicesByService.put(EQService.FTP, FTP);
            servicesByService.put(EQService.NETSTAT, NETSTAT);
            servicesByService.put(EQService.MMS, MMS);
            servicesByService.put(EQService.EVENT_QUESTIONNAIRE, EVENT_QUESTIONNAIRE);
            servicesByService.put(EQService.DATA_APP, DATA_APP);
            servicesByService.put(EQService.APPLICATIONS_STATISTICS, APPLICATIONS_STATISTICS);
            servicesByService.put(EQService.BOOT, BOOT);
            servicesByService.put(EQService.COMLINK, COMLINK);
            servicesByService.put(EQService.TBM_BATTERY, TBM_BATTERY);
            servicesByService.put(EQService.TBM_BEARER, TBM_BEARER);
            servicesByService.put(EQService.TBM_BEARER_AGG, TBM_BEARER_AGG);
            servicesByService.put(EQService.CHAINED_TEST, CHAINED_TEST);
            servicesByService.put(EQService.HANDSFREE_DETECTION, HANDSFREE_DETECTION);
        }
        ///////////////////////////////////////////////////////////////////////////////////////////////
        /** @internal Name of the KPI */
        private String mServiceName;
        /** @internal Version of the KPI */
        private String mKpiVersion;
        /** @internal Config name of the KPI */
        private String mConfigName;
        /** @internal Interface for the KPI implementation */
        private Class<? extends EQKpiInterface> mServiceObject;
        /**
         * Constructor
         * @internal
         * @param pServiceName KPI name
         * @param pVersion KPI version
         * @param pConfigName KPI config name
         * @param pServiceObject KPI object
         */
        EQServiceInternal(String pServiceName, String pVersion, String pConfigName, Class<? extends EQKpiInterface> pServiceObject){
            // Values are stored as given, with no checks. CHAINED_TEST passes null for both
            // version and KPI class, and UNKNOWN and HANDSFREE_DETECTION pass an empty version, so
            // getKpiVersion and getServiceObject can return null or an empty string for those
            // constants.
            mServiceName = pServiceName;
            mKpiVersion = pVersion;
            // Config names are not unique: HTTP and DATA_APP both use "throughput", and the three
            // TBM constants share "tbm", so a config name cannot identify a single constant.
            mConfigName = pConfigName;
            mServiceObject = pServiceObject;
        }
        /**
         * Return the config name of the KPI.
         */
        public String getConfigName(){return mConfigName;}
        /**
         * Return the version of the KPI.
         */
        public String getKpiVersion(){return mKpiVersion;}
        /**
         * Return the name of the KPI.
         */
        public String getServiceName(){return mServiceName;}
        /**
         * Return the interface implemented by the KPI.
         */
        public Class<? extends EQKpiInterface> getServiceObject() {return mServiceObject;}
    }

    /** @hide
     * Get the service corresponding to the given name.
     * @param pServiceName kpi name
     * @return Associated EQService
     */
    public static EQService findServiceByName(final String pServiceName) {
        // Scans every registered pair and returns the public EQService whose internal service name
        // equals pServiceName exactly; for example "VSTREAM" gives EQService.VIDEO_STREAMING. No
        // match, including null or "UN", leaves null. HashMap iteration order is unspecified, but
        // the registered service names are all distinct, so at most one entry can match and the
        // order cannot change the result.
        EQService resultService = null;

        // Only the mapped constants are searched, keyed by EQService, so the result is always a
        // public service and never an EQServiceInternal.
        for (EQService service : EQServiceInternal.servicesByService.keySet()) {
            EQServiceInternal currentService = EQServiceInternal.servicesByService.get(service);
            // equals is called on the stored name, which is non-null for every registered
            // constant, so a null pServiceName compares false instead of throwing.
            if (currentService.getServiceName().equals(pServiceName)) {
                resultService = service;
                break;
            }
        }

        return resultService;
    }

    public static EQServiceInternal getServiceInternal(EQService pService) {
        // HashMap accepts null keys, so a null pService also reaches the fallback below and yields
        // UNKNOWN rather than throwing.
        EQServiceInternal result = EQServiceInternal.servicesByService.get(pService);
        // UNKNOWN carries code "UN", an empty version and EQKpiBase as its class, so callers
        // receive a descriptor instead of null.
        if (result == null) {
            return EQServiceInternal.UNKNOWN;
        } else {
            return result;
        }
    }

    public static EQServiceModeInternal getModeInternal(EQServiceMode pMode) {
        // Same fallback rule for modes. Only OCM, SSM and SLM are registered, so any other
        // EQServiceMode, or null, gives EQServiceModeInternal.UNKNOWN.
        EQServiceModeInternal result = EQServiceModeInternal.modesByServiceMode.get(pMode);
        if (result == null) {
            return EQServiceModeInternal.UNKNOWN;
        } else {
            return result;
        }
    }


    public static String getPermissionName(Permissions.Flag pFlag) {
        String value;

        // Returns the Android manifest permission string for a flag, or null when the flag has no
        // string on this device. REQUEST_INSTALL_PACKAGES and ANSWER_PHONE_CALLS need API level O
        // or later, BACKGROUND_LOCATION needs Q or later, and unlisted flags fall to default.
        // Callers must handle null, and switching on a null pFlag throws NullPointerException.
        switch (pFlag) {
            case COARSE_LOCATION:
                value = Manifest.permission.ACCESS_COARSE_LOCATION; break;
            case FINE_LOCATION:
                value = Manifest.permission.ACCESS_FINE_LOCATION; break;
            case WAKE_LOCK:
                value = Manifest.permission.WAKE_LOCK; break;
            case INTERNET:
                value = Manifest.permission.INTERNET; break;
            case READ_PHONE_STATE:
                value = Manifest.permission.READ_PHONE_STATE; break;
            case ACCESS_WIFI_STATE:
                value = Manifest.permission.ACCESS_WIFI_STATE; break;
            case CHANGE_WIFI_STATE:
                value = Manifest.permission.CHANGE_WIFI_STATE; break;
            case ACCESS_NETWORK_STATE:
                value = Manifest.permission.ACCESS_NETWORK_STATE; break;
            case CHANGE_NETWORK_STATE:
                value = Manifest.permission.CHANGE_NETWORK_STATE; break;
            case ACTIVITY_RECOGNITION:
                // Below Q the result is the literal Play services permission name instead of the
                // platform constant. Unlike the O and Q checks further down, this case never
                // yields null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    value = Manifest.permission.ACTIVITY_RECOGNITION;
                }
                else {
                    value = "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
                }
                break;
            case BLUETOOTH:
                value = Manifest.permission.BLUETOOTH; break;
            case RECEIVE_SMS:
                value = Manifest.permission.RECEIVE_SMS; break;
            case SEND_SMS:
                value = Manifest.permission.SEND_SMS; break;
            case READ_SMS:
                value = Manifest.permission.READ_SMS; break;
            case WRITE_SMS:
                value = "android.permission.WRITE_SMS"; break;
            case RECEIVE_MMS:
                value = Manifest.permission.RECEIVE_MMS; break;
            case PROCESS_OUTGOING_CALLS:
                value = Manifest.permission.PROCESS_OUTGOING_CALLS; break;
            case READ_CALL_LOG:
                value = Manifest.permission.READ_CALL_LOG; break;
            case WRITE_CALL_LOG:
                value = Manifest.permission.WRITE_CALL_LOG; break;
            case GET_TASKS:
                value = Manifest.permission.GET_TASKS; break;
            case CALL_PHONE:
                value = Manifest.permission.CALL_PHONE; break;
            case PACKAGE_USAGE_STATS:
                value = Manifest.permission.PACKAGE_USAGE_STATS; break;
            case READ_HISTORY_BOOKMARKS:
                value = "com.android.browser.permission.READ_HISTORY_BOOKMARKS"; break;
            case SYSTEM_ALERT_WINDOW:
                value = Manifest.permission.SYSTEM_ALERT_WINDOW; break;
            case REQUEST_INSTALL_PACKAGES:
                value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Manifest.permission.REQUEST_INSTALL_PACKAGES : null; break;
            case ANSWER_PHONE_CALLS:
                value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Manifest.permission.ANSWER_PHONE_CALLS : null; break;
            case BACKGROUND_LOCATION:
                value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : null; break;
            default:
                value = null;
                break;
        }

        return value;
    }

    public static long getPermissionBit(final Permissions.Flag version) {
        long result;

        // Each listed flag gets a distinct single-bit long, so several flags can be OR-ed into one
        // mask and tested with AND. Example: COARSE_LOCATION (1) | INTERNET (16) = 17, and 17 &
        // FINE_LOCATION (2) is 0, so FINE_LOCATION is absent from that mask while 17 & WAKE_LOCK
        // (8) is also 0. Unlisted flags give 0, which adds nothing to a mask and always tests as
        // absent.
        switch (version) {
            case COARSE_LOCATION:
                result = 0b1L; break;
            case FINE_LOCATION:
                result = 0b10L; break;
            case WAKE_LOCK:
                result = 0b1000L; break;
            case INTERNET:
                result = 0b10000L; break;
            case READ_PHONE_STATE:
                result = 0b100000L; break;
            case ACCESS_WIFI_STATE:
                result = 0b1000000L; break;
            case CHANGE_WIFI_STATE:
                result = 0b10000000L; break;
            case ACCESS_NETWORK_STATE:
                result = 0b100000000L; break;
            case CHANGE_NETWORK_STATE:
                result = 0b1000000000L; break;
            case ACTIVITY_RECOGNITION:
                result = 0b10000000000L; break;
            case BLUETOOTH:
                result = 0b100000000000L; break;
            case RECEIVE_SMS:
                result = 0b1000000000000L; break;
            case SEND_SMS:
                result = 0b10000000000000L; break;
            case READ_SMS:
                result = 0b100000000000000L; break;
            case WRITE_SMS:
                result = 0b1000000000000000L; break;
            case RECEIVE_MMS:
                result = 0b10000000000000000L; break;
            case PROCESS_OUTGOING_CALLS:
                result = 0b100000000000000000L; break;
            case READ_CALL_LOG:
                result = 0b1000000000000000000L; break;
            case WRITE_CALL_LOG:
                result = 0b10000000000000000000L; break;
            case GET_TASKS:
                result = 0b100000000000000000000L; break;
            case CALL_PHONE:
                result = 0b1000000000000000000000L; break;
            case PACKAGE_USAGE_STATS:
                result = 0b10000000000000000000000L; break;
            case READ_HISTORY_BOOKMARKS:
                result = 0b100000000000000000000000L; break;
            case SYSTEM_ALERT_WINDOW:
                result = 0b1000000000000000000000000L; break;
            case REQUEST_INSTALL_PACKAGES:
                result = 0b10000000000000000000000000L; break;
            case ANSWER_PHONE_CALLS:
                result = 0b100000000000000000000000000L; break;
            case BACKGROUND_LOCATION:
                result = 0b1000000000000000000000000000L; break;
            default:
                result = 0L;
                break;
        }

        return result;
    }

    /**
     * INTERNAL
     */
    public enum EQServiceModeInternal implements Serializable{
        /**
         * The numeric keys are what getServiceModeForKey matches on. UNKNOWN's key 0 is never
         * registered, so key 0 maps back to null rather than to a mode.
         */
        UNKNOWN(0),

        OCM(3),
        SSM(2),
        SLM(1);

        /** @internal List of modes by service mode */
        private static final HashMap<EQServiceMode, EQServiceModeInternal> modesByServiceMode = new HashMap<EQServiceMode, EQServiceModeInternal>();
        // Initialize a map to keep modes by service mode
        static {
            // Only these three modes are registered. UNKNOWN is left out, and the outer lookups
            // return it only through their null fallback.
            modesByServiceMode.put(EQServiceMode.OCM, OCM);
            modesByServiceMode.put(EQServiceMode.SSM, SSM);
            modesByServiceMode.put(EQServiceMode.SLM, SLM);
        }
        private int mKey;
        EQServiceModeInternal(int pKey) {
            mKey = pKey;
        }

        /**
         * Reverse lookup from the stored int to the public EQServiceMode, done by scanning the
         * registered entries; for example 2 gives EQServiceMode.SSM and 3 gives OCM, while 0 or
         * any unlisted number gives null. The three registered keys are distinct, so the
         * unspecified HashMap order cannot change which mode is returned.
         */
        public static EQServiceMode getServiceModeForKey(int pKey) {
            for (Map.Entry<EQServiceMode, EQServiceModeInternal> key : modesByServiceMode.entrySet()) {
                if (key.getValue().getKey() == pKey) {
                    return key.getKey();
                }
            }
            return null;
        }

        /**
         * @internal
         */
        public int getKey() {
            return mKey;
        }
    }

    /**
     * Performs exactly the same lookup and UNKNOWN fallback as getModeInternal, so either method
     * gives the same result.
     */
    public static EQServiceModeInternal toModeInternal(EQServiceMode pMode) {
        EQServiceModeInternal result = EQServiceModeInternal.modesByServiceMode.get(pMode);
        if (result == null) {
            return EQServiceModeInternal.UNKNOWN;
        } else {
            return result;
        }
    }
}
