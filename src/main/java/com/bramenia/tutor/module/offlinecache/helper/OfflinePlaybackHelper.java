package com.bramenia.tutor.module.offlinecache.helper;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.debug.crash.BuglyReportHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.episode.base.status.EpisodeStatusHelper;
import com.bramenia.tutor.module.live.replayentry.ReplayEntry;

/**
 * Starts and stops playback of offline cached episodes.
 *
 */
public class OfflinePlaybackHelper {
    private static boolean playbackStarted = false;
    private static OfflineCache playingCache = null;

    /**
     * Starts to play an offline cache course video.
     *
     * @param fragment present fragment.
     * @param cache the cached course.
     */
    public static void startPlayback(BaseFragment fragment, OfflineCache cache) {
        if (playbackStarted) {
            // Ignores the request while a playback is already running.
            return;
        }

        FrogLoggers.create("myOfflineClass").click("viewPlayBack");
        // Only a successful launch marks playback as started, so a failed launch leaves later
        // requests free to retry.
        playbackStarted = ReplayEntry.newBuilder().setFragment(fragment).setEpisode(cache.getEpisode())
                .build().startCachedReplay();
        // Remembered so stopPlayback can report which episode stopped, even though the launch may
        // have failed.
        playingCache = cache;
        EpisodeStatusHelper.reportReadEpisode(fragment, cache.getEpisodeId());
        ServiceLocator.getLiveService().onOfflinePlaybackStarted();
    }

    /**
     * Stops playback.
     */
    public static void stopPlayback() {
        // Reset first so a new playback can start even if reporting below throws.
        playbackStarted = false;
        BuglyReportHelper.setSceneTag(16288);
        // Stays null until a playback was started once, in which case no stop is reported.
        if (playingCache != null) {
            ServiceLocator.getLiveService().onOfflinePlaybackStopped(playingCache.getEpisodeId());
        }
    }

}
