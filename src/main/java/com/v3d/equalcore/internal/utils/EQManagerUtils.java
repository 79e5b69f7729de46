/*
 * Stateless static helpers for measurement collection: per-uid traffic counters with a /proc
 * fallback, data-partition size in scaled units, and many mappings from enums to integer codes, or
 * back from ordinals. The generation family uses one 100-series of codes (100 WiFi, 101 GSM, then
 * 103 to 106 for 2G to 5G), shared by getGenerationCode, generationFromCode and
 * getDetailedGenerationCode. The status converters return null for null input, and for an unlisted
 * constant give -1, 0 or null depending on the method. String helpers mask, escape, split and hash
 * values. checkNetworkModes combines a WiFi snapshot with the radio KPI and reports a refused
 * connection by throwing; no fields are kept, so the methods can be called in any order.
 */
package com.v3d.equalcore.internal.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.v3d.abstractgls.activity.ActivityDetection;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQRadioBearer;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.external.manager.result.enums.LineType;
import com.v3d.equalcore.external.manager.result.enums.ProximityType;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeVoiceKit;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiStateReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

/**
 * Holds no state and every member is static; the two nested exceptions carry functional codes 2001
 * and 2004 out of checkNetworkModes.
 */
public class EQManagerUtils {

    // On API 18 the per-uid counters are read from /proc instead of TrafficStats
    public static long getUidTxBytes(int uid) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return TrafficStats.getUidTxBytes(uid);
        }
        // For uid 10123 the path is /proc/uid_stat/10123/tcp_snd; a missing or unparsable file
        // gives -1 rather than an exception.
        return readLongFromFile(StringBuilderUtils.concat("/proc/uid_stat/", uid, "/tcp_snd"));
    }

    /**
     * Mirrors getUidTxBytes, reading tcp_rcv on API 18, so both directions return -1 for an
     * unreadable count.
     */
    public static long getUidRxBytes(int uid) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return TrafficStats.getUidRxBytes(uid);
        }
        return readLongFromFile(StringBuilderUtils.concat("/proc/uid_stat/", uid, "/tcp_rcv"));
    }

    // Reads the first line of the file as a long; returns -1 when it cannot be read
    private static long readLongFromFile(String filePath) {
        // Declared outside the try so every catch can close it; it stays null when the constructor
        // itself fails.
        RandomAccessFile randomAccessFile = null;
        long value = -1;
        try {
            randomAccessFile = new RandomAccessFile(filePath, "r");
            String line = randomAccessFile.readLine();
            // readLine gives null at end of file, and an empty first line is skipped, so both
            // leave -1; text such as "12 " with a trailing space makes parseLong throw and also
            // ends at -1.
            if (line != null && !TextUtils.isEmpty(line)) {
                value = Long.parseLong(line);
            }
            // Closes on the success path; a failed close is only logged and the parsed value is
            // still returned.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e2) {
                    LogUtil.debug("MQA-EQ-DEVICE-UTILS", "" + e2);
                }
            }
        } catch (FileNotFoundException e3) {
            // A missing file leaves randomAccessFile null, so the close below is skipped and -1 is
            // returned.
            LogUtil.warning("MQA-EQ-DEVICE-UTILS", "FileNotFoundException : " + filePath);
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e4) {
                    LogUtil.debug("MQA-EQ-DEVICE-UTILS", "" + e4);
                }
            }
        } catch (NumberFormatException e5) {
            LogUtil.debug("MQA-EQ-DEVICE-UTILS", "" + e5);
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e6) {
                    LogUtil.debug("MQA-EQ-DEVICE-UTILS", "" + e6);
                }
            }
        } catch (IOException e7) {
            LogUtil.debug("MQA-EQ-DEVICE-UTILS", "" + e7);
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e8) {
                    LogUtil.debug("MQA-EQ-DEVICE-UTILS", "" + e8);
                }
            }
        } catch (Throwable th) {
            // Any other throwable is not swallowed: the file is closed and the error is rethrown,
            // so the caller gets no -1 in that case.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e9) {
                    LogUtil.debug("MQA-EQ-DEVICE-UTILS", "" + e9);
                }
            }
            throw th;
        }
        return value;
    }

    /**
     * Size of the data partition as block count times block size, then scaled. For 1,073,741,824
     * bytes the logged value is 1000 and the returned value is 1,000,000, because the result is
     * multiplied by 1000 once more after logging.
     */
    public static double getInternalTotalSize() {
        LogUtil.verbose("MQA-EQ-DEVICE-UTILS", "getInternalSize");
        File dataDirectory = Environment.getDataDirectory();
        String absolutePath = dataDirectory.getAbsolutePath();
        LogUtil.verbose("MQA-EQ-DEVICE-UTILS", "getMemorySize(" + absolutePath + ")");
        StatFs statFs = new StatFs(absolutePath);
        double blockCount = (double) statFs.getBlockCountLong();
        double blockSize = (double) statFs.getBlockSizeLong();
        Double.isNaN(blockCount);
        Double.isNaN(blockSize);
        Double.isNaN(blockCount);
        Double.isNaN(blockSize);
        StringBuilder sb = StringBuilderUtils.newBuilder("MemorySize= ");
        // The logged figure is 1000 times smaller than what the method returns; callers and
        // getInternalFreePercent use the returned value.
        double scaledSize = blockCount * blockSize / 1.073741824E9d * 1000.0d;
        sb.append(scaledSize);
        LogUtil.verbose("MQA-EQ-DEVICE-UTILS", sb.toString());
        return scaledSize * 1000.0d;
    }

    /**
     * Same scaling as getInternalTotalSize, but from the blocks StatFs reports as available to
     * applications, so free and total share one unit.
     */
    public static double getInternalFreeSize() {
        LogUtil.verbose("MQA-EQ-DEVICE-UTILS", "getInternalFree");
        File dataDirectory = Environment.getDataDirectory();
        String absolutePath = dataDirectory.getAbsolutePath();
        LogUtil.verbose("MQA-EQ-DEVICE-UTILS", "getMemoryFree(" + absolutePath + ")");
        StatFs statFs = new StatFs(absolutePath);
        double availableBlocks = (double) statFs.getAvailableBlocksLong();
        double blockSize = (double) statFs.getBlockSizeLong();
        Double.isNaN(availableBlocks);
        Double.isNaN(blockSize);
        Double.isNaN(availableBlocks);
        Double.isNaN(blockSize);
        StringBuilder sb = StringBuilderUtils.newBuilder("MemorySize = ");
        double scaledSize = availableBlocks * blockSize / 1.073741824E9d * 1000.0d;
        sb.append(scaledSize);
        LogUtil.verbose("MQA-EQ-DEVICE-UTILS", sb.toString());
        return scaledSize * 1000.0d;
    }

    /**
     * Both sizes use the same scale, so it cancels in the ratio: 16,000,000 free of 64,000,000
     * total gives 25. The int cast truncates, so 25.9 also becomes 25.
     */
    public static int getInternalFreePercent() {
        LogUtil.verbose("MQA-EQ-DEVICE-UTILS", "getInternalFree");
        return (int) ((getInternalFreeSize() * 100.0d) / getInternalTotalSize());
    }

    /**
     * Replaces each character with X, keeping the length: "abc" gives "XXX", an empty string gives
     * "", and null stays null.
     */
    public static String maskString(String str) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("X");
        }
        return sb.toString();
    }

    /**
     * Inverse of generationFromCode for the listed constants; code 102 is never produced. A null
     * argument throws NullPointerException from the enum switch.
     */
    public static int getGenerationCode(EQNetworkGeneration eQNetworkGeneration) {
        switch (eQNetworkGeneration) {
            case WIFI: return 100;
            case NORM_GSM: return 101;
            case NORM_2G: return 103;
            case NORM_3G: return 104;
            case NORM_4G: return 105;
            case NORM_5G: return 106;
            default: return 0;
        }
    }

    /**
     * Null or an unlisted bearer gives -1. The codes skip ahead after HSPAP 15, to 30, 31 and 80,
     * so they are not ordinals.
     */
    public static int getRadioBearerCode(EQRadioBearer eQRadioBearer) {
        if (eQRadioBearer != null) {
            switch (eQRadioBearer) {
                case UNKNOWN:
                    return 0;
                case GPRS:
                    return 1;
                case EDGE:
                    return 2;
                case UMTS:
                    return 3;
                case CDMA:
                    return 4;
                case EVDO_0:
                    return 5;
                case EVDO_A:
                    return 6;
                case _1xRTT:
                    return 7;
                case HSDPA:
                    return 8;
                case HSUPA:
                    return 9;
                case HSPA:
                    return 10;
                case IDEN:
                    return 11;
                case EVDO_B:
                    return 12;
                case LTE:
                    return 13;
                case EHRPD:
                    return 14;
                case HSPAP:
                    return 15;
                case DUAL_CARRIER:
                    return 30;
                case LTE_A:
                    return 31;
                case NR:
                    return 80;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Any code outside 100, 101 and 103 to 106, including 0 and 102, gives UNKNOWN. So
     * getGenerationCode(UNKNOWN) is 0, and decoding 0 gives UNKNOWN back.
     */
    public static EQNetworkGeneration generationFromCode(int generationCode) {
        switch (generationCode) {
            case 100: return EQNetworkGeneration.WIFI;
            case 101: return EQNetworkGeneration.NORM_GSM;
            case 103: return EQNetworkGeneration.NORM_2G;
            case 104: return EQNetworkGeneration.NORM_3G;
            case 105: return EQNetworkGeneration.NORM_4G;
            case 106: return EQNetworkGeneration.NORM_5G;
            default: return EQNetworkGeneration.UNKNOWN;
        }
    }

    /**
     * n is an ordinal index into values(), not the 100-series code; a negative or too-large n
     * throws ArrayIndexOutOfBoundsException before the switch. Constants not listed fall through
     * to UNKNOWN.
     */
    public static EQNetworkGeneration getGenerationFromIndex(int n) {
        EQNetworkGeneration eQNetworkGeneration = EQNetworkGeneration.UNKNOWN;
        switch (EQNetworkGeneration.values()[n]) {
            case UNKNOWN: {
                return eQNetworkGeneration;
            }
            case NORM_GSM: {
                return EQNetworkGeneration.NORM_GSM;
            }
            case NORM_2G: {
                return EQNetworkGeneration.NORM_2G;
            }
            case NORM_3G: {
                return EQNetworkGeneration.NORM_3G;
            }
            case NORM_4G: {
                return EQNetworkGeneration.NORM_4G;
            }
            case NORM_5G: {
                return EQNetworkGeneration.NORM_5G;
            }
            case WIFI: {
                return EQNetworkGeneration.WIFI;
            }
        }
        return eQNetworkGeneration;
    }

    /**
     * Collapses each "P" variant onto its base generation, so NORM_3GP gives NORM_3G; null throws
     * NullPointerException.
     */
    public static EQNetworkGeneration toBaseGeneration(EQNetworkDetailedGeneration eQNetworkDetailedGeneration) {
        switch (eQNetworkDetailedGeneration) {
            case NORM_GSM: return EQNetworkGeneration.NORM_GSM;
            case NORM_2G: return EQNetworkGeneration.NORM_2G;
            case NORM_2GP: return EQNetworkGeneration.NORM_2G;
            case NORM_3G: return EQNetworkGeneration.NORM_3G;
            case NORM_3GP: return EQNetworkGeneration.NORM_3G;
            case NORM_4G: return EQNetworkGeneration.NORM_4G;
            case NORM_4GP: return EQNetworkGeneration.NORM_4G;
            case NORM_5G: return EQNetworkGeneration.NORM_5G;
            case WIFI: return EQNetworkGeneration.WIFI;
            default: return EQNetworkGeneration.UNKNOWN;
        }
    }

    /**
     * TD_SCDMA is grouped with GSM here. DUAL_CARRIER, IDEN and TYPE_3G are grouped with 3G, while
     * LTE, LTE_A and TYPE_4G give 4G. Unlisted types, IWLAN among them, become UNKNOWN.
     */
    public static EQNetworkGeneration toGenerationFromNetworkType(EQNetworkType eQNetworkType) {
        switch (eQNetworkType) {
            case GSM:
            case GSM_RAT:
            case TD_SCDMA: return EQNetworkGeneration.NORM_GSM;
            case TYPE_2G:
            case GPRS:
            case EDGE:
            case CDMA: return EQNetworkGeneration.NORM_2G;
            case UMTS:
            case EVDO_0:
            case EVDO_A:
            case HSDPA:
            case HSUPA:
            case HSPA:
            case EHRPD:
            case HSPAP:
            case DUAL_CARRIER:
            case _1xRTT:
            case IDEN:
            case EVDO_B:
            case TYPE_3G: return EQNetworkGeneration.NORM_3G;
            case LTE:
            case LTE_A:
            case TYPE_4G: return EQNetworkGeneration.NORM_4G;
            case NR:
            case TYPE_5G: return EQNetworkGeneration.NORM_5G;
            case WIFI: return EQNetworkGeneration.WIFI;
            default: return EQNetworkGeneration.UNKNOWN;
        }
    }

    /**
     * Picks one representative type per generation so that toGenerationFromNetworkType maps it
     * back unchanged: NORM_2G gives EDGE, which returns NORM_2G. Only constants not named here
     * give UNSUPPORTED.
     */
    public static EQNetworkType toNetworkType(EQNetworkGeneration eQNetworkGeneration) {
        switch (eQNetworkGeneration) {
            case WIFI: return EQNetworkType.WIFI;
            case NORM_GSM: return EQNetworkType.GSM;
            case NORM_2G: return EQNetworkType.EDGE;
            case NORM_3G: return EQNetworkType.UMTS;
            case NORM_4G: return EQNetworkType.LTE;
            case NORM_5G: return EQNetworkType.NR;
            case UNKNOWN: return EQNetworkType.UNKNOWN;
            default: return EQNetworkType.UNSUPPORTED;
        }
    }

    /**
     * Decodes by ordinal through values()[n], so an out-of-range n throws; constants not in the
     * switch give UNKNOWN.
     */
    public static EQActivityType toActivityType(int n) {
        switch (EQActivityType.values()[n]) {
            case WALKING: {
                return EQActivityType.WALKING;
            }
            case IN_VEHICLE: {
                return EQActivityType.IN_VEHICLE;
            }
            case ON_FOOT: {
                return EQActivityType.ON_FOOT;
            }
            case STILL: {
                return EQActivityType.STILL;
            }
            case RUNNING: {
                return EQActivityType.RUNNING;
            }
            case IN_BICYCLE: {
                return EQActivityType.IN_BICYCLE;
            }
            case TILTING: {
                return EQActivityType.TILTING;
            }
        }
        return EQActivityType.UNKNOWN;
    }

    public static EQActivityType toActivityTypeFromDetection(ActivityDetection.ActivityType activityType) {
        switch (activityType) {
            case IN_VEHICLE: {
                return EQActivityType.IN_VEHICLE;
            }
            case ON_FOOT: {
                return EQActivityType.ON_FOOT;
            }
            case WALKING: {
                return EQActivityType.WALKING;
            }
            case RUNNING: {
                return EQActivityType.RUNNING;
            }
            // The detection library's ON_BICYCLE maps to the local IN_BICYCLE; detection types not
            // listed become UNKNOWN, and null throws NullPointerException.
            case ON_BICYCLE: {
                return EQActivityType.IN_BICYCLE;
            }
            case TILTING: {
                return EQActivityType.TILTING;
            }
            case STILL: {
                return EQActivityType.STILL;
            }
        }
        return EQActivityType.UNKNOWN;
    }

    /**
     * Null gives null, so an absent status stays distinct from UNKNOWN (0) and from an unlisted
     * constant (-1).
     */
    public static Integer getDataStatusCode(EQDataStatus eQDataStatus) {
        if (eQDataStatus != null) {
            switch (eQDataStatus) {
                case UNKNOWN: {
                    return 0;
                }
                case CONNECTING: {
                    return 1;
                }
                case CONNECTED: {
                    return 2;
                }
                case SUSPENDED: {
                    return 3;
                }
                case DISCONNECTING: {
                    return 4;
                }
                case DISCONNECTED: {
                    return 5;
                }
                case DISABLED_BY_USER: {
                    return 6;
                }
            }
            return -1;
        }
        return null;
    }

    /**
     * Same null, 0 and -1 convention as getDataStatusCode, with codes 0 to 4.
     */
    public static Integer getWiFiStatusCode(EQWiFiStatus eQWiFiStatus) {
        if (eQWiFiStatus != null) {
            switch (eQWiFiStatus) {
                case UNKNOWN: {
                    return 0;
                }
                case DISABLED: {
                    return 1;
                }
                case SEARCHING: {
                    return 2;
                }
                case CONNECTED: {
                    return 3;
                }
                case DISCONNECTED: {
                    return 4;
                }
            }
            return -1;
        }
        return null;
    }

    /**
     * The code is the constant's ordinal (UNKNOWN 0 to READY 5), which is how SimPojoAdapter reads
     * it back.
     */
    public static Integer getSimStatusCode(EQSimStatus eQSimStatus) {
        if (eQSimStatus != null) {
            switch (eQSimStatus) {
                case UNKNOWN: {
                    return 0;
                }
                case ABSENT: {
                    return 1;
                }
                case NETWORK_LOCKED: {
                    return 2;
                }
                case PIN_REQUIRE: {
                    return 3;
                }
                case PUK_REQUIRE: {
                    return 4;
                }
                case READY: {
                    return 5;
                }
            }
            return -1;
        }
        return null;
    }

    /**
     * Codes run 0 to 10 in this order, with ROAMING_NATIONAL 9 and ROAMING 10 coming after
     * AIRPLANE 8; null gives null and an unlisted constant -1.
     */
    public static Integer getNetworkStatusCode(EQNetworkStatus eQNetworkStatus) {
        if (eQNetworkStatus != null) {
            switch (eQNetworkStatus) {
                case UNKNOWN: {
                    return 0;
                }
                case NO_SERVICE: {
                    return 1;
                }
                case EMERGENCY_ONLY: {
                    return 2;
                }
                case SEARCHING: {
                    return 3;
                }
                case BUSY: {
                    return 4;
                }
                case HOME_NETWORK: {
                    return 5;
                }
                case DENIED: {
                    return 6;
                }
                case ROAMING_INTERNATIONAL: {
                    return 7;
                }
                case AIRPLANE: {
                    return 8;
                }
                case ROAMING_NATIONAL: {
                    return 9;
                }
                case ROAMING: {
                    return 10;
                }
            }
            return -1;
        }
        return null;
    }

    /**
     * Codes 6 and 7 are not produced: ERROR is 5 and GPS_ONLY starts at 8. Null gives null and an
     * unlisted constant -1.
     */
    public static Integer getLocationStatusCode(EQLocationStatus eQLocationStatus) {
        if (eQLocationStatus != null) {
            switch (eQLocationStatus) {
                case UNKNOWN: {
                    return 0;
                }
                case DISABLE_BY_USER: {
                    return 1;
                }
                case DISABLE_BY_OS: {
                    return 2;
                }
                case DISABLE_BY_SERVER: {
                    return 3;
                }
                case SUCCESS: {
                    return 4;
                }
                case ERROR: {
                    return 5;
                }
                case GPS_ONLY: {
                    return 8;
                }
                case NETWORK_ONLY: {
                    return 9;
                }
                case BOTH: {
                    return 10;
                }
            }
            return -1;
        }
        return null;
    }

    /**
     * Matches whole strings, ignoring case, so "4GP" gives NORM_4GP; null, "" or "lte" gives
     * UNKNOWN, because equalsIgnoreCase(null) is false.
     */
    public static EQNetworkDetailedGeneration parseDetailedGeneration(String string) {
        if ("2g".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.NORM_2G;
        if ("2gp".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.NORM_2GP;
        if ("3g".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.NORM_3G;
        if ("3gp".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.NORM_3GP;
        if ("4g".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.NORM_4G;
        if ("4gp".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.NORM_4GP;
        if ("5g".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.NORM_5G;
        if ("wifi".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.WIFI;
        if ("gsm".equalsIgnoreCase(string)) return EQNetworkDetailedGeneration.NORM_GSM;
        return EQNetworkDetailedGeneration.UNKNOWN;
    }

    /**
     * Gives the same code as getGenerationCode(toBaseGeneration(x)): NORM_4GP gives 105. Unlike
     * the status converters, both null and unlisted constants give 0.
     */
    public static Integer getDetailedGenerationCode(EQNetworkDetailedGeneration eQNetworkDetailedGeneration) {
        if (eQNetworkDetailedGeneration != null) {
            switch (eQNetworkDetailedGeneration) {
                case NORM_GSM: {
                    return 101;
                }
                case NORM_2G: 
                case NORM_2GP: {
                    return 103;
                }
                case NORM_3G: 
                case NORM_3GP: {
                    return 104;
                }
                case NORM_4G: 
                case NORM_4GP: {
                    return 105;
                }
                case NORM_5G: {
                    return 106;
                }
                case WIFI: {
                    return 100;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * XDSL and ADSL share 50, and the fibre types FTTH and FTTLA share 70. An unlisted non-null
     * value gives 0, and null gives null.
     */
    public static Integer getLineTypeCode(LineType lineType) {
        if (lineType != null) {
            switch (lineType) {
                case XDSL: 
                case ADSL: {
                    return 50;
                }
                case ADSL2: {
                    return 51;
                }
                case ADSL2PLUS: {
                    return 52;
                }
                case VDSL: {
                    return 60;
                }
                case VDSL2: {
                    return 61;
                }
                case FTTH: 
                case FTTLA: {
                    return 70;
                }
            }
            return 0;
        }
        return null;
    }

    /**
     * No -1 branch here: an unlisted constant returns null, just like a null argument.
     */
    public static Integer getHandsFreeTypeCode(HandsFreeType handsFreeType) {
        if (handsFreeType != null) {
            switch (handsFreeType) {
                case UNKNOWN: {
                    return 0;
                }
                case NONE: {
                    return 1;
                }
                case WIRED_HEADSET: {
                    return 2;
                }
                case BLUETOOTH_HEADSET: {
                    return 3;
                }
                case SPEAKER: {
                    return 4;
                }
                case BLUETOOTH_A2DP: {
                    return 5;
                }
            }
        }
        return null;
    }

    /**
     * Codes 0 to 2; null and any unlisted constant both give null.
     */
    public static Integer getHandsFreeVoiceStatusCode(HandsFreeVoiceStatus handsFreeVoiceStatus) {
        if (handsFreeVoiceStatus != null) {
            switch (handsFreeVoiceStatus) {
                case UNKNOWN: {
                    return 0;
                }
                case WITHOUT_VOICE_CALL: {
                    return 1;
                }
                case DURING_VOICE_CALL: {
                    return 2;
                }
            }
        }
        return null;
    }

    /**
     * Same null handling as getHandsFreeVoiceStatusCode, with codes 0 to 2.
     */
    public static Integer getHandsFreeVoiceKitCode(HandsFreeVoiceKit handsFreeVoiceKit) {
        if (handsFreeVoiceKit != null) {
            switch (handsFreeVoiceKit) {
                case UNKNOWN: {
                    return 0;
                }
                case NO_KIT: {
                    return 1;
                }
                case KIT_DETECTED: {
                    return 2;
                }
            }
        }
        return null;
    }

    /**
     * Codes 0 to 2; null and any unlisted constant give null.
     */
    public static Integer getProximityTypeCode(ProximityType proximityType) {
        if (proximityType != null) {
            switch (proximityType) {
                case UNKNOWKN: {
                    return 0;
                }
                case NEAR: {
                    return 1;
                }
                case FAR: {
                    return 2;
                }
            }
        }
        return null;
    }

    /**
     * Null becomes the two-character marker backslash-N, so a missing value differs from an empty
     * string or the text "null".
     */
    public static String toDbString(Object object) {
        if (object != null) {
            return String.valueOf(object);
        }
        return "\\N";
    }

    public static String toEscapedString(Object object) {
        if (object != null) {
            // replaceAll takes a regex pattern and a replacement; in the replacement the backslash
            // escapes the dot, so each semicolon becomes a literal period: "a;b;c" gives "a.b.c".
            return String.valueOf(object).replaceAll(";", "\\.");
        }
        return "\\N";
    }

    /**
     * Hashes the concatenation of both strings; a null argument is appended as the text "null".
     * getBytes uses the platform default charset, so non-ASCII input can hash differently on
     * another charset.
     */
    public static String hashSha256Hex(String first, String second) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        byte[] bytes = (first + second).getBytes();
        byte[] digest = instance.digest(bytes);
        StringBuilder format = StringBuilderUtils.newBuilder("%0");
        format.append(digest.length * 2);
        format.append("X");
        // For a 32-byte digest the format is "%064X": uppercase hex left-padded with zeros to 64
        // characters, with the signum of 1 keeping the BigInteger positive.
        return String.format(format.toString(), new BigInteger(1, digest));
    }

    /**
     * Only the first character of delimiter is used. Null text, an empty delimiter, or a missing
     * delimiter character all give null. delimiter must not be null.
     */
    public static String substringBeforeChar(String text, String delimiter) {
        if (text != null && delimiter.length() != 0) {
            int indexOf = TextUtils.indexOf(text, delimiter.charAt(0));
            if (indexOf == -1) {
                return null;
            }
            // "key:value" with ":" gives "key"; a delimiter at index 0 gives "".
            return TextUtils.substring(text, 0, indexOf);
        }
        return null;
    }

    /**
     * Splits at the first occurrence of the delimiter's first character: "k=v=w" with "=" gives
     * "v=w", and a trailing delimiter gives "".
     */
    public static String substringAfterChar(String text, String delimiter) {
        if (text != null) {
            // When the delimiter is absent, indexOf gives -1, so the start becomes 0 and the whole
            // string is returned. An empty or null delimiter throws.
            return TextUtils.substring(text, TextUtils.indexOf(text, delimiter.charAt(0)) + 1, text.length());
        }
        return null;
    }

    /**
     * Decodes an ordinal through values()[n]; an out-of-range n throws. It reverses
     * getWiFiStatusCode only for constants whose code equals their ordinal.
     */
    public static EQWiFiStatus toWiFiStatus(int n) {
        EQWiFiStatus eQWiFiStatus = EQWiFiStatus.UNKNOWN;
        switch (EQWiFiStatus.values()[n]) {
            case UNKNOWN: {
                return eQWiFiStatus;
            }
            case DISABLED: {
                return EQWiFiStatus.DISABLED;
            }
            case SEARCHING: {
                return EQWiFiStatus.SEARCHING;
            }
            case CONNECTED: {
                return EQWiFiStatus.CONNECTED;
            }
            case DISCONNECTED: {
                return EQWiFiStatus.DISCONNECTED;
            }
        }
        return eQWiFiStatus;
    }

    /**
     * Like toWiFiStatus, it indexes values() by ordinal, so it matches getNetworkStatusCode only
     * where code and ordinal agree.
     */
    public static EQNetworkStatus toNetworkStatus(int n) {
        EQNetworkStatus eQNetworkStatus = EQNetworkStatus.UNKNOWN;
        switch (EQNetworkStatus.values()[n]) {
            case UNKNOWN: {
                return eQNetworkStatus;
            }
            case NO_SERVICE: {
                return EQNetworkStatus.NO_SERVICE;
            }
            case EMERGENCY_ONLY: {
                return EQNetworkStatus.EMERGENCY_ONLY;
            }
            case SEARCHING: {
                return EQNetworkStatus.SEARCHING;
            }
            case BUSY: {
                return EQNetworkStatus.BUSY;
            }
            case HOME_NETWORK: {
                return EQNetworkStatus.HOME_NETWORK;
            }
            case DENIED: {
                return EQNetworkStatus.DENIED;
            }
            case ROAMING_INTERNATIONAL: {
                return EQNetworkStatus.ROAMING_INTERNATIONAL;
            }
            case AIRPLANE: {
                return EQNetworkStatus.AIRPLANE;
            }
            case ROAMING_NATIONAL: {
                return EQNetworkStatus.ROAMING_NATIONAL;
            }
            case ROAMING: {
                return EQNetworkStatus.ROAMING;
            }
        }
        return eQNetworkStatus;
    }

    public static boolean hasTelephony(Context $context) {
        TelephonyManager managerT = (TelephonyManager)$context.getSystemService(Context.TELEPHONY_SERVICE);
        // getPhoneType returns 0 (PHONE_TYPE_NONE) on devices without a voice radio; a missing
        // service also gives false.
        return managerT != null && managerT.getPhoneType() != 0;
    }

    // Throws when the WiFi-only or roaming restrictions forbid the current connection
    public static boolean checkNetworkModes(
            Context context, KpiProviderService service, boolean allowWiFi, RoamingMode roaming) throws
            WiFiModeEnabledException,
            RoamingModeEnabledException {

        // Both snapshots are taken before any check, so the WiFi status and the roaming decision
        // refer to the same moment.
        EQWiFiStatus status = new WifiStateReader(context).getSnapshot().getStatus();
        EQRadioKpiPart part = service.fillKpi(new EQRadioKpiPart());
        EQNetworkStatus netSatus = part.getNetworkStatus();

        // With allowWiFi true, any WiFi state other than CONNECTED is refused, and this check runs
        // before the roaming one.
        if (status != EQWiFiStatus.CONNECTED && allowWiFi) {
            throw new WiFiModeEnabledException();
        }

        // Only ROAMING and ROAMING_INTERNATIONAL are checked; ROAMING_NATIONAL always passes. OFF
        // always refuses, and WIFI_ONLY refuses unless WiFi is CONNECTED, so WIFI_ONLY with WiFi
        // connected passes.
        if (netSatus == EQNetworkStatus.ROAMING || netSatus == EQNetworkStatus.ROAMING_INTERNATIONAL) {
            if (roaming == RoamingMode.OFF
                    || (roaming == RoamingMode.WIFI_ONLY
                    && status != EQWiFiStatus.CONNECTED)) {
                throw new RoamingModeEnabledException();
            }
        }

        // The method never returns false; refusal is reported only by one of the two exceptions.
        return true;
    }

    /**
     * Carries functional code 2001; its constructor is package-private, so only code in this
     * package can create it.
     */
    public static class WiFiModeEnabledException extends EQFunctionalException {
        WiFiModeEnabledException() {
            super(2001, "WiFi mode enabled");
        }
    }

    /**
     * Carries functional code 2004, thrown by checkNetworkModes when the roaming mode forbids the
     * current network.
     */
    public static class RoamingModeEnabledException extends EQFunctionalException {
        RoamingModeEnabledException() {
            super(2004, "Roaming mode enabled");
        }
    }
}
