package app.webview.tasks;

import com.v3d.equalcore.inpc.client.youtube.PlaybackQuality;
import com.v3d.equalcore.inpc.client.youtube.PlayerEventListener;
import com.v3d.equalcore.inpc.client.youtube.PlayerState;
import com.v3d.equalcore.inpc.client.youtube.YouTubePlayerView;

/**
 * Player events of the YouTube view during one {@link YoutubeVideoTest} run: hands the video
 * length, the watched time, the playback and buffering states and the quality changes to the test.
 */
final class PlaybackListener extends PlayerEventListener {

    private final YoutubeVideoTest task;

    /**
     * @param withLatency whether the run measures latency too; the latency probe itself reads the
     *                    step configuration, so the events are handled the same either way.
     */
    PlaybackListener(YoutubeVideoTest task, boolean withLatency) {
        this.task = task;
    }

    /**
     * The player gives the duration in seconds; the test keeps it in milliseconds.
     */
    @Override
    public void onReady(YouTubePlayerView player, double duration) {
        task.videoDuration = (long) (duration * 1000);
    }

    @Override
    public void onStateChanged(YouTubePlayerView player, PlayerState state) {
        task.playerState = state;
        switch (state) {
            case Buffering:
                YoutubeVideoTest.onPlayerStateChanged(task, state);
                break;
            case Playing:
                // Also ends a stall: playback resumes after buffering.
                YoutubeVideoTest.onPlayerReady(task);
                break;
            case Ended:
                // The whole video has been watched, so the progress monitor reaches 100 %.
                task.watchedTime = task.videoDuration;
                break;
            default:
                break;
        }
    }

    /**
     * The quality code is the quality's rank (tiny 0 ... hd2160 7), as qualityToIndex reads it.
     * The time spent at the previous quality goes into the percentile, in whole seconds.
     */
    @Override
    public void onPlaybackQualityChanged(YouTubePlayerView player, PlaybackQuality playbackQuality) {
        int quality = playbackQuality.ordinal();
        long now = System.currentTimeMillis();
        if (task.firstQualityReport) {
            task.firstQualityReport = false;
        } else if (quality != task.qualityCurrent) {
            long spent = now - task.playbackStartTime;
            task.qualityPercentile.addVideoQualityPercentile(task.qualityToIndex(task.qualityIndexSource), spent > 1000 ? spent / 1000 : 0);
            task.qualityChangeCount++;
            task.playbackStartTime = now;
        }
        task.qualityCurrent = quality;
        task.qualityIndexSource = quality;
    }

    /**
     * The player gives the current position in seconds.
     */
    @Override
    public void onPlayTime(YouTubePlayerView player, float time) {
        task.watchedTime = (long) (time * 1000);
    }
}
