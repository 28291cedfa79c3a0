/*
 * Builds and launches an episode replay and keeps replay watch progress in sync. The static
 * startReplay is the main path: it configures a helper with the offline cache enabled, asks the
 * offline cache service whether the episode can play offline, and then launches from the cache,
 * launches online when a network is available, or shows a toast. fetchProgress merges server
 * progress into the local store and uploadLocalProgress sends the local value back. toPercent and
 * formatProgressText turn a stored fraction into display text, and a stored app flag tracks
 * whether the replay path tip should still show.
 */
package com.bramenia.tutor.module.live.replay;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.course.LiveCategory;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.BottomPopupWindow;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.prefs.AppStatusPrefs;
import com.bramenia.tutor.infra.storage.StorageSizeUtils;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.PastReplayMark;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.episode.base.status.EpisodeStatusHelper;
import com.bramenia.tutor.module.live.R;
import com.bramenia.tutor.module.live.replayentry.ReplayEntryBuilder;
import com.bramenia.tutor.module.live.replay2.ReplayApi2;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.tutor.module.offlinecache.base.manager.OfflineCacheManager;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Builder that opens an episode replay either from the offline cache (startCachedReplay) or online by
 * URI (startReplay). The interface setters forward to differently named fields, so setPosition
 * sets the lesson id, setMuted sets pastReplay, setMarkEnabled sets useOfflineCache and
 * setShowProgress sets networkStateNotified.
 */
public class ReplayHelper implements ReplayEntryBuilder {
    private BaseFragment fragment;
    /**
     * Filled through setPosition and sent under "lessonId" by both launch paths.
     */
    private int lessonId;
    private Episode episode;
    private List<PastReplayMark> pastReplayMarks;
    private boolean useOfflineCache;
    /**
     * -1 means unset; the cached path sends it only when above 0, the online path when 0 or more,
     * so a start of 0 reaches only the online replay.
     */
    private long startNpt = -1;
    private boolean pastReplay;
    /**
     * Sent only by the online path, as "networkStateHasNotified".
     */
    private boolean networkStateNotified;

    /**
     * Passed to showDownloadEditionPopup and called once per click on that popup; isSimple is true
     * for the slim edition.
     */
    public interface DownloadChoiceListener {
        /**
         * 选中完整版/精简版
         */
        void onEditionSelected(boolean isSimple);

        void onCancel();
    }

    /**
     * No copy is made: build, build4 and every setter return this same instance.
     */
    @Override
    public ReplayEntryBuilder build() {
        return build4();
    }

    @Override
    public ReplayEntryBuilder setPosition(int position) {
        return setLessonId(position);
    }

    @Override
    public ReplayEntryBuilder setFragment(BaseFragment fragment) {
        return setFragment2(fragment);
    }

    @Override
    public ReplayEntryBuilder setEpisode(Episode episode) {
        return setEpisode2(episode);
    }

    @Override
    public ReplayEntryBuilder setMarks(List list) {
        return setPastReplayMarks(list);
    }

    @Override
    public ReplayEntryBuilder setMuted(boolean muted) {
        return setPastReplay(muted);
    }

    @Override
    public ReplayEntryBuilder setMarkEnabled(boolean markEnabled) {
        return setUseOfflineCache(markEnabled);
    }

    @Override
    public ReplayEntryBuilder setShowProgress(boolean showProgress) {
        return setNetworkStateNotified(showProgress);
    }

    public ReplayHelper setFragment2(BaseFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public ReplayHelper setLessonId(int lessonId) {
        this.lessonId = lessonId;
        return this;
    }

    public ReplayHelper setEpisode2(Episode episode) {
        this.episode = episode;
        return this;
    }

    public ReplayHelper setPastReplayMarks(List<PastReplayMark> pastReplayMarks) {
        this.pastReplayMarks = pastReplayMarks;
        return this;
    }

    public ReplayHelper setUseOfflineCache(boolean useOfflineCache) {
        this.useOfflineCache = useOfflineCache;
        return this;
    }

    public ReplayHelper setStartNpt(long startNpt) {
        this.startNpt = startNpt;
        return this;
    }

    public ReplayHelper setPastReplay(boolean pastReplay) {
        this.pastReplay = pastReplay;
        return this;
    }

    public ReplayHelper setNetworkStateNotified(boolean networkStateNotified) {
        this.networkStateNotified = networkStateNotified;
        return this;
    }

    /**
     * Requires episode to be set, since its fields are read without a null check. A missing
     * teacher becomes id 0 and empty name and avatar. Always returns true.
     */
    @Override
    public boolean startCachedReplay() {
        LiveAndroid.OfflineEpisode offlineEpisode = new LiveAndroid.OfflineEpisode();
        offlineEpisode.episodeId = episode.id;
        offlineEpisode.category = episode.category;
        offlineEpisode.episodeName = episode.name;
        offlineEpisode.teacherId = episode.teacher == null ? 0 : episode.teacher.id;
        offlineEpisode.teacherName = episode.teacher == null ? "" : episode.teacher.nickname;
        offlineEpisode.teacherAvatar = episode.teacher == null ? "" : episode.teacher.avatar;
        offlineEpisode.liveCategory = episode.getLiveCategory();
        // Runs before getTeam is serialised, so an episode without its own team carries the first
        // team found among its lessons.
        fillTeamFromLessons(episode);
        offlineEpisode.team = GsonHelper.toJson2(episode.getTeam());
        offlineEpisode.recordLiveInfo = GsonHelper.toJson2(episode.recordLiveInfo);
        ServiceLocator.getLogService().log("OfflineReplay - " + LiveCategory.from(offlineEpisode.liveCategory));
        LiveAndroid.startOfflineEpisode(fragment, offlineEpisode, 129, buildEpisodeBundle());
        return true;
    }

    /**
     * Extra arguments for the cached launch; marks are added only when the list is non-empty, and
     * "replaySlim" reads the episode's slim flag at call time.
     */
    private Bundle buildEpisodeBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        bundle.putBoolean("pastReplay", pastReplay);
        if (!CollectionUtils.isEmpty(pastReplayMarks)) {
            bundle.putString("pastReplayMarks", GsonHelper.toJson2(pastReplayMarks));
        }
        bundle.putBoolean("replaySlim", episode.isSlimReplay());
        if (startNpt > 0) {
            bundle.putLong("startNpt", startNpt);
        }
        bundle.putBoolean("replayMode", true);
        return bundle;
    }

    /**
     * Returns false only when no episode was set; otherwise it launches and returns true.
     */
    @Override
    public boolean startReplay() {
        // With useOfflineCache set, the cached copy of the episode can replace the given one, and
        // both the JSON payload and the URI id come from that copy.
        Episode episode2 = resolveEpisode(episode, useOfflineCache);
        if (episode2 == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        bundle.putBoolean("pastReplay", pastReplay);
        if (!CollectionUtils.isEmpty(pastReplayMarks)) {
            bundle.putString("pastReplayMarks", GsonHelper.toJson2(pastReplayMarks));
        }
        bundle.putString("liveEpisode", GsonHelper.toJson2(episode2));
        if (startNpt >= 0) {
            bundle.putLong("startNpt", startNpt);
        }
        bundle.putBoolean("networkStateHasNotified", networkStateNotified);
        bundle.putBoolean("replayMode", true);
        Uri uri = Uri.parse("tutor://replay/episode/" + episode2.id);
        ServiceLocator.getLogService().log(uri.toString());
        LiveAndroid.openUri(fragment, uri, bundle, 129);

        return true;
    }

    public static ReplayHelper newInstance() {
        return new ReplayHelper();
    }

    /**
     * Returns null for a null episode and falls back to the given episode when caching is off,
     * nothing is cached for its id, or the cache holds no episode. Only a cached copy gets its
     * team filled here.
     */
    private static Episode resolveEpisode(Episode episode, boolean useOfflineCache) {
        if (episode == null) {
            return null;
        }
        Episode result = episode;
        if (useOfflineCache) {
            OfflineCache offlineCache = OfflineCacheManager.getInstance().getOfflineCache(episode.id);
            if (offlineCache != null && offlineCache.getEpisode() != null) {
                  result = offlineCache.getEpisode();
                  fillTeamFromLessons(result);
            }
        }
          return result;
    }

    /**
     * Mutates the given episode in place. An existing team is never overwritten, the first lesson
     * with a non-null team wins, and a null episode or empty lesson list is a no-op.
     */
    private static void fillTeamFromLessons(Episode episode) {
        if (episode != null && episode.getTeam() == null && !CollectionUtils.isEmpty(episode.getLessons())) {
            for (Lesson lesson : episode.getLessons()) {
                if (lesson.getTeam() != null) {
                    episode.setTeam(lesson.getTeam());
                    return;
                }
            }
        }
    }

    /**
     * 弹出完整/精简版下载选择弹框
     */
    public static void showDownloadEditionPopup(
            View anchor,
            long completeSize,
            long simpleSize,
            final DownloadChoiceListener listener,
            boolean hasSlimReplay,
            boolean isBatchDownload) {

        // All three clickable rows share one listener, which tells them apart by view id.
        final BottomPopupWindow popupWindow = new BottomPopupWindow(anchor.getContext(), R.layout.tutor_view_course_download_edition);
        LinearLayout rootView = (LinearLayout) popupWindow.getContentView();
        // Both sizes are formatted by StorageSizeUtils into the row labels.
        String completeEditionText = String.format("下载完整版 (%s)", StorageSizeUtils.formatSize(completeSize, 1));
        String slimEditionText = String.format("下载精简版 (%s)", StorageSizeUtils.formatSize(simpleSize, 1));

        ViewUtils viewUtils = new ViewUtils(rootView);
        ReplayHelper$1 clickListener = new ReplayHelper$1(popupWindow, listener);
        // The tip wording depends on whether this popup belongs to a batch download.
        String noSlimEditionTip = ResourceUtils.getString(isBatchDownload ? R.string.tutor_course_no_slim_edition_batch_download : R.string.tutor_course_no_slim_edition);

        viewUtils
                .setText(R.id.complete_edition_text, completeEditionText)
                .setText(R.id.slim_edition_text, slimEditionText)
                .setText(R.id.no_slim_edition_tip, noSlimEditionTip)
                .bindClick(R.id.complete_edition_container, clickListener)
                .bindClick(R.id.slim_edition_container, clickListener)
                .setVisibility(R.id.slim_edition_container, hasSlimReplay ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.no_slim_edition_tip, hasSlimReplay ? View.GONE : View.VISIBLE)
                .bindClick(R.id.btn_cancel, clickListener);

        popupWindow.showPopupWindowFromBottom(anchor);
    }

    /**
     * Queries the server for the given episode ids and merges every returned item into the local
     * store. Returns null when the response is null or anything throws; items merged before a
     * failure stay saved.
     */
    public static List<ReplayProgress> fetchProgress(Integer[] ids) {
        try {
            ApiResponse response = new ReplayApi2(ApiLogger.getInstance()).queryProgress(ids);
            if (response == null) {
                return null;
            }
            Type type = new TypeToken<List<ReplayProgress>>() {
            }.getType();
            List<ReplayProgress> replayProgresses = JsonHelper.parseList(response, type);
            for (ReplayProgress replayProgress : replayProgresses) {
                updateLocalProgress(replayProgress.getEpisodeId(), replayProgress);
            }
            // The server list is returned whether or not each item replaced the local value.
            return replayProgresses;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Overwrites local progress when there is no local record, the local progress is negative, or
     * the server time is strictly newer. Example: local (0.4, 1000) with server time 1200 is
     * replaced; with server time 1000 it is kept.
     */
    private static boolean updateLocalProgress(int episodeId, ReplayProgress replayProgress) {
        androidx.core.util.Pair<Float, Long> localProgress = LiveAndroid.getReplayProgress(episodeId);
        if (localProgress == null || localProgress.first < 0 || replayProgress.getUpdatedTime() > localProgress.second) {
            LiveAndroid.saveReplayProgress(episodeId, (float) replayProgress.getProgress(), replayProgress.getUpdatedTime());
            return true;
        }
        return false;
    }

    /**
     * Sends only the progress value, not its timestamp, and only when a local record with progress
     * of 0 or more exists.
     */
    public static void uploadLocalProgress(int episodeId) {
        androidx.core.util.Pair<Float, Long> localProgress = LiveAndroid.getReplayProgress(episodeId);
        if (localProgress != null && localProgress.first >= 0) {
            new ReplayApi2(ApiLogger.getInstance()).saveProgress(episodeId, localProgress.first, new BooleanResultCallback());
        }
    }

    /**
     * Returns -1 when nothing is stored, which formatProgressText shows as the not-attended text.
     */
    public static float getLocalProgress(int episodeId) {
        androidx.core.util.Pair<Float, Long> replayProgress = LiveAndroid.getReplayProgress(episodeId);
        if (replayProgress == null) {
            return -1.0f;
        }
        return replayProgress.first;
    }

    /**
     * Any negative progress gives the not-attended string; otherwise the percent from toPercent
     * fills the watch progress string.
     */
    public static String formatProgressText(float progress) {
        int percent = toPercent(progress);
        return percent < 0 ? ResourceUtils.getString(R.string.tutor_episode_not_attended) : ResourceUtils.getString(R.string.tutor_replay_watch_progress, percent);
    }

    /**
     * Mutates the caller's episode by filling its team and possibly its slim flag. Requires a
     * non-null episode and fragment.
     */
    public static void startReplay(BaseFragment fragment, Episode episode, long startNpt) {
        fillTeamFromLessons(episode);
        ReplayHelper replayHelper = ReplayHelper.newInstance()
                .setFragment2(fragment)
                .setEpisode2(episode)
                .setStartNpt(startNpt)
                .setUseOfflineCache(true)
                .build4();
        // The first value says whether offline play is possible; the second is stored as the
        // episode's slim flag.
        Pair<Boolean, Boolean> canOfflinePlay = ServiceLocator.getOfflineCacheService()
                .checkOfflinePlayable(episode.id);
        boolean decidable = canOfflinePlay.first;
        // Set before startCachedReplay runs, because buildEpisodeBundle reads isSlimReplay into
        // "replaySlim".
        if (decidable) {
            episode.setSlimReplay(canOfflinePlay.second);
        }
        // Offline play needs no network check; the tip is hidden and the episode marked read after
        // the launch.
        if (decidable) {
            replayHelper.startCachedReplay();
            markReplayPathTipShown();
            markEpisodeRead(fragment, episode);
        } else if (NetworkHelper2.isNetworkAvailable(fragment.getContext())) {
            replayHelper.startReplay();
            markEpisodeRead(fragment, episode);
            markReplayPathTipShown(); // hide replay path tip after in-going replay
        } else {
            // No network: nothing launches, and neither the tip flag nor the read status changes.
            ToastUtils.show(fragment, R.string.tutor_api_net_error);
        }
    }

    /**
     * Reports only unread episodes, so reopening a read episode sends no report.
     */
    private static void markEpisodeRead(BaseFragment fragment, Episode episode) {
        if (episode.isUnread()) {
            EpisodeStatusHelper.reportReadEpisode(fragment, episode.id);
        }
    }

    /**
     * Negative gives -1 and exactly 1 gives 100; otherwise the value rounds up and is capped at
     * 99. Example: 0.421 gives ceil(42.1) = 43, 0.999 gives 100 capped to 99, so 100 appears only
     * for a finished replay.
     */
    private static int toPercent(float progress) {
        if (Float.compare(progress, 0) < 0) {
            return -1;
        }
        if (Float.compare(progress, 1) == 0) {
            return 100;
        }
        return (int) Math.min(Math.ceil(progress * 100), 99);
    }

    /**
     * Defaults to true until markReplayPathTipShown stores false under the same key.
     */
    public static boolean shouldShowReplayPathTip() {
        return AppStatusPrefs.getAppFlag("ReplayHelper.show_replay_path_tip", true);
    }

    public static void markReplayPathTipShown() {
        AppStatusPrefs.setAppFlag("ReplayHelper.show_replay_path_tip", false);
    }

    public ReplayHelper build4() {
        return this;
    }
}
