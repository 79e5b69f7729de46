package com.v3d.equalcore.inpc.client.youtube;

/**
 * Enum class representing the playback state of the video.
 */
public enum PlayerState {
    /**
     * Codes are strings, not numbers, because they arrive as text from the WebView URL; "-1" must
     * match exactly.
     */
    Unstarted("-1"),
    Ended("0"),
    Playing("1"),
    Paused("2"),
    Buffering("3"),
    Queued("5"),
    Unknown("unknown");

    private String mJavascriptCode;

    PlayerState(final String code) {
        mJavascriptCode = code;
    }

    /**
     * Get a PlayerState from the state code sent by the WebView.
     * @param code The code sent by the WebView.
     * @return The corresponding PlayerState, or PlayerState.Unknown if it cannot be found.
     */
    public static PlayerState getPlayerState(final String code) {
        // Null or unmatched codes, including "4", give Unknown.
        if (code != null) {
            for (PlayerState state : values()) {
                if (code.equals(state.mJavascriptCode)) {
                    return state;
                }
            }
        }
        return Unknown;
    }
}
