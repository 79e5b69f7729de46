package com.v3d.equalcore.inpc.client.youtube;

/**
 * Enum class representing the video playback quality.
 */
public enum PlaybackQuality {
    TINY("tiny"),
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large"),
    HD720("hd720"),
    HD1080("hd1080"),
    HD1440("hd1440"),
    HD2160("hd2160"),
    HighRes("highres"),
    Auto("auto"),
    Default("default"),
    /**
     * The code string is matched exactly by getPlaybackQuality, so changing its spelling changes
     * which WebView values map to this constant.
     */
    Unknown("unkwnon");

    private String mJavascriptCode;

    PlaybackQuality(final String code) {
        mJavascriptCode = code;
    }

    /**
     * Get a PlaybackQuality from the quality sent by the WebView.
     * @param quality The quality sent by the WebView.
     * @return The corresponding PlaybackQuality, or PlaybackQuality.Unknown if it cannot be found.
     */
    public static PlaybackQuality getPlaybackQuality(final String quality) {
        // A null quality skips the loop and falls through to Unknown.
        if (quality != null) {
            for (final PlaybackQuality value : values()) {
                // Matching is case-sensitive; the first constant whose code equals the input wins.
                if (quality.equals(value.mJavascriptCode)) {
                    return value;
                }
            }
        }
        return Unknown;
    }
}
