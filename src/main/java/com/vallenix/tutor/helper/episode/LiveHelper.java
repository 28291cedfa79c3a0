package com.vallenix.tutor.helper.episode;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Teacher;
import com.bramenia.android.common.dialog.LoadingDialogHelper;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.episode.Team;
import com.vallenix.tutor.live.LiveAndroid;

public final class LiveHelper {
    /**
     * Built with the no-argument constructor, so it uses the looper of whichever thread first
     * loads this class.
     */
    private static Handler mainHandler = new Handler();

    public static class LiveEpisode extends BaseData {
        public Episode.RoomKey roomKey;
        public long startTime;
        public long endTime;
        public long openTime;
        public String category;
        public String name;
        public Team team;
        public Teacher teacher;
        public int lessonId;
        public int id;
    }

    public static interface LiveEpisodeProvider {
        LiveEpisode toLiveEpisode();
    }

    public final static class EpisodeArgs {
        public LiveEpisodeProvider episode;
        public String linkedEpisodes;

        /**
         * Keys are added only for non-null fields, so the receiver must treat both as optional.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (episode != null) {
                bundle.putString("liveEpisode", JsonHelper.toJson(episode.toLiveEpisode()));
            }
            if (linkedEpisodes != null) {
                bundle.putString("linkedEpisodes", linkedEpisodes);
            }
            return bundle;
        }
    }

    public static void launchEpisode(Object ref, int episodeId, Bundle bundle) {
        LiveAndroid.openUri(ref, Uri.parse("tutor://live/episode/" + episodeId), bundle, 127);
    }

    public static boolean handleLaunchIntent(final Fragment fragment, Intent intent) {
        // Returns false whenever the extras lack a parsable liveEpisode entry; true means a launch
        // has started or has been scheduled.
        if (fragment == null || intent == null || intent.getExtras() == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (!bundle.containsKey("liveEpisode")) {
            return false;
        }
        LiveEpisode episode = JsonHelper.fromJson(bundle.getString("liveEpisode"), LiveEpisode.class);
        if (episode == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // The whole incoming bundle, including linkedEpisodes if present, is passed on with
            // the launch.
            launchEpisode(fragment, episode.id, bundle);
        } else {
            // 显示跳转提示，延迟1秒执行
            final Dialog dialog = LoadingDialogHelper.showLoadingDialog(fragment.getActivity(), "跳转中");
            mainHandler.postDelayed(new DelayedLaunchTask(fragment, episode, bundle, dialog),
                    1000);
        }
        return true;
    }
    

}
