/*
 * Holds the integer codes used by the hotspot login flow: general outcome codes, gateway message
 * types and response codes, and two provider-specific groups of error codes. Each group is a set
 * of static finals in a nested class, and the same number can appear in more than one group. For
 * example, 100 is both MessageType.INITIAL and ResponseCode.LOGIN_FAILED, so a code must be read
 * within the group it came from.
 */
package com.symetia.mobile.android.air.wispr;

public class WisprConstants {

    /**
     * None of -1 and 1024 to 1027 appears in any other group, so these outcome codes never clash
     * with a gateway or provider code.
     */
    public static final int UNKNOWN = -1;
    public static final int NOT_PRESENT = 1024;
    public static final int ALREADY_CONNECTED = 1025;
    public static final int CONNECTED_WITH_MOBILEDATA = 1026;
    public static final int SIGNAL_WEAK_TO_CONNECT = 1027;

    public static final int WISPR_SOCK_TIMEOUT = 5;

    public static final class MessageType {
        public static final int INITIAL = 100;
        public static final int PROXY_NOTIFICATION = 110;
        public static final int AUTH_NOTIFICATION = 120;
        public static final int LOGOFF_NOTIFICATION = 130;
        public static final int RESPONSE_AUTH_POLL = 140;
        public static final int RESPONSE_ABORT_LOGIN = 150;

        private MessageType() {
            //Intentionally blank
        }
    }

    public static final class ResponseCode {
        public static final int LOGIN_SUCCEEDED = 50;
        public static final int LOGIN_FAILED = 100;
        public static final int RADIUS_ERROR = 102;
        public static final int NETWORK_ADMIN_ERROR = 105;
        public static final int PROXY_DETECTION = 200;
        public static final int AUTH_PENDING = 201;
        public static final int LOGOFF_SUCCEEDED = 150;
        public static final int LOGGING_ABORTED = 151;
        public static final int INTERNAL_ERROR = 255;

        /**
         * The zero and negative values lie below every positive gateway code above, so a test such
         * as code <= 0 separates them from gateway replies.
         */
        public static final int NO_ERROR = 0;
        public static final int MERAKI_COOKIE_EXPIRED = -2;
        public static final int NETWORK_TIMEOUT_ERROR = -3;

        private ResponseCode() {
            //Intentionally blank
        }
    }

    /**
     * Its INTERNAL_ERROR is 909, while ResponseCode.INTERNAL_ERROR is 255, so the two must always
     * be referenced with their class prefix.
     */
    public static final class FonResponseCode {
        public static final int EXPIRED = 901;
        public static final int INVALID_CREDENTIALS = 902;
        public static final int BLACKLISTED = 903;

        public static final int HOTSPOT_LIMIT_EXCEEDED = 906;
        public static final int USER_LIMIT_EXCEEDED = 905;
        public static final int NOT_AUTHORIZED = 907;
        public static final int DATA_ALLOWANCE_EXCEEDED = 908;
        public static final int INTERNAL_ERROR = 909;

        public static final int NOT_ACTIVATED = 921;

        private FonResponseCode() {
            //Intentionally blank
        }
    }

    public static final class MerakiResponseCode {
        /**
         * Codes sit in the 11900s with 11904 skipped, and two separate values, 11902 and 11903,
         * are both connection errors, so a check for that case has to test both.
         */
        public static final int EXPIRED = 11901;
        public static final int CONNECTION_ERROR1 = 11902;
        public static final int CONNECTION_ERROR2 = 11903;

        public static final int MAXDEVICES_ERROR = 11905;
        public static final int HOTSPOTFULL_ERROR = 11906;
        public static final int CREDENTIALS_NOTACTIVE = 11907;

        public static final int SHAPED_ERROR = 11908;
        public static final int SUSPENDED_ERROR = 11909;

        public static final int NETWORK_PASSWORD_MISMATCH = 11910;
        public static final int MOBILE_SERVICE_CANCELLED = 11911;
        public static final int MOBILE_SERVICE_PORTED = 11912;
        public static final int PREPAID_EXPIRED = 11913;
        public static final int MOBILE_SERVICE_SUSPENDED = 11914;
    }

    private WisprConstants() {
    }
}
