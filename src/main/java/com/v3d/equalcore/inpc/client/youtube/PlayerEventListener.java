/*
 * Receives player events from YouTubePlayerView.dispatchCallback; every method has an empty body,
 * so a subclass overrides only the events it needs.
 */
package com.v3d.equalcore.inpc.client.youtube;

public class PlayerEventListener {
    public void onReady(final YouTubePlayerView player, final double duration) {}
    public void onStateChanged(final YouTubePlayerView player, final PlayerState state) {}
    public void onPlaybackQualityChanged(final YouTubePlayerView player, final PlaybackQuality playbackQuality) {}
    public void onPlayTime(final YouTubePlayerView player, final float time) {}
}
