/*
 * Parses the JavaScript quality query result into PlaybackQuality values, then logs their count,
 * each entry and the first entry; with a null listener nothing happens.
 */
package com.v3d.equalcore.inpc.client.youtube;

import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

/**
 * ValueCallback for the javascript request to get the available qualities for the video.
 */
class QualitiesValueCallback implements ValueCallback {

    final YouTubePlayerView.QualityListener listener;

    QualitiesValueCallback(final YouTubePlayerView.QualityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveValue(final Object o) {
        // The cast assumes the WebView hands back a String or null.
        final String qualities = (String) o;

        if (listener != null) {
            final List<PlaybackQuality> playbackQualities = new ArrayList<>();
            if (qualities != null) {
                // evaluateJavascript returns a JSON-encoded string, hence the quote stripping: a
                // result quoted around hd720,medium splits into hd720 and medium, i.e. HD720 and
                // MEDIUM; any unmatched code, such as an empty piece, maps to Unknown.
                for (final String qualityCode : qualities.replace("\"", "").split(","))
                    playbackQualities.add(PlaybackQuality.getPlaybackQuality(qualityCode));
            }

            LogUtil.verbose("V3D-EQ-VIDEO-OCM", "found available qualities : " + playbackQualities.size());

            for (PlaybackQuality t: playbackQualities) {
                LogUtil.verbose("V3D-EQ-VIDEO-OCM" , "found available quality : " + t);
            }

            // get(0) is read only when the list is not empty.
            if (!playbackQualities.isEmpty())
                LogUtil.verbose("V3D-EQ-VIDEO-OCM" , "Best quality available: " + playbackQualities.get(0));
        }
    }
}
