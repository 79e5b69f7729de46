/*
 * Immutable error report whose error code, message and attempt count map to the "errorCode",
 * "message" and "noOfAttempts" keys. Four checks sort the code into groups, each by scanning one
 * public code array for an exact match. A code in none of the arrays makes all four checks return
 * false.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;

public class Raa2faChallengeErrorReport {
    /**
     * Both 100 and 110 count as an incorrect token. Each array is read only by its matching
     * is...Error method below.
     */
    public static final int[] INCORRECT_TOKEN_ERRORS =
            {100, 110};
    public static final int[] EXPIRED_TOKEN_ERRORS =
            {120};
    public static final int[] NUMBER_OF_ATTEMPTS_EXCEEDED_ERRORS =
            {130};
    public static final int[] NOT_CONFIGURED_FOR_OTP_ERRORS =
            {200, 210, 220, 230};

    @SerializedName("message")
    private final String message;
    @SerializedName("errorCode")
    private final int errorCode;
    @SerializedName("noOfAttempts")
    private final int attemptCount;

    /**
     * The attempt count defaults to 0.
     */
    public Raa2faChallengeErrorReport(final int errorCode, final String message) {
        this(errorCode, message, 0);
    }

    public Raa2faChallengeErrorReport(final int errorCode, final String message, final int attemptCount) {
        this.errorCode = errorCode;
        this.message = message;
        this.attemptCount = attemptCount;
    }

    /**
     * Linear scan for an exact match: code 210 is found in the four-entry group, so
     * isInvalidInputError returns true.
     */
    private boolean isError(final int[] errors) {
        for (int i = 0; i < errors.length; i++) {
            if (this.errorCode == errors[i]) {
                return true;
            }
        }
        return false;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isExceededMaxNumberOfAttemptsError() {
        return this.isError(NUMBER_OF_ATTEMPTS_EXCEEDED_ERRORS);
    }

    public boolean isExpiredTokenError() {
        return this.isError(EXPIRED_TOKEN_ERRORS);
    }

    public boolean isIncorrectTokenError() {
        return this.isError(INCORRECT_TOKEN_ERRORS);
    }

    /**
     * True for codes 200, 210, 220 and 230.
     */
    public boolean isInvalidInputError() {
        return this.isError(NOT_CONFIGURED_FOR_OTP_ERRORS);
    }
}
