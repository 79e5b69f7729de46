package com.v3d.equalcore.inpc.client.youtube;

/**
 * Enum class representing the possible errors from a video playback.
 */
public enum PlayerError {
    InvalidParam("2"),
    HTML5Error("5"),
    /**
     * One constant can own several codes; any of them maps back to VideoNotFound.
     */
    VideoNotFound(new String[]{"100", "105"}),
    NotEmbeddable("101"),
    /**
     * No codes means an empty array, so Unknown is never matched by the loop and is only reached
     * as the fallback.
     */
    Unknown();

    private final String[] mJavascriptCodes;

    PlayerError(final String... codes) {
        mJavascriptCodes = codes;
    }

    /**
     * Get a PlayerError from the error code sent by the WebView.
     * @param code The error code sent by the WebView.
     * @return The corresponding PlayerError, or PlayerError.Unknown if it cannot be found.
     */
    public static PlayerError getPlayerError(final String code) {
        if (code != null) {
            for (final PlayerError playerError : values()) {
                // Each constant's codes are scanned in declaration order, so a code listed under
                // two constants resolves to the earlier one.
                for (final String playerErrorCode : playerError.mJavascriptCodes) {
                    if (code.equals(playerErrorCode)) {
                        return playerError;
                    }
                }
            }
        }
        return Unknown;
    }
}
