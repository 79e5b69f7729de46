/*
 * A single shared instance of the player view's quality listener, declaring no methods of its own.
 */
package app.webview.tasks;

import com.v3d.equalcore.inpc.client.youtube.YouTubePlayerView;

public final class YoutubeListener implements YouTubePlayerView.QualityListener  {
    public static final YoutubeListener INSTANCE = new YoutubeListener();

    private YoutubeListener() {
        super();
    }
}
