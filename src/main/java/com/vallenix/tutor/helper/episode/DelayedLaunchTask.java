/*
 * Keeps everything the delayed launch needs in final fields set once by the constructor, so the
 * Runnable can be posted and run later without looking anything up.
 */
package com.vallenix.tutor.helper.episode;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The delayed part of LiveHelper.handleLaunchIntent: closes the "跳转中" dialog, then launches the
 * episode.
 */
class DelayedLaunchTask implements Runnable {
    private final Fragment fragment;
    private final LiveHelper.LiveEpisode episode;
    private final Bundle bundle;
    private final Dialog dialog;

    DelayedLaunchTask(Fragment fragment, LiveHelper.LiveEpisode episode, Bundle bundle, Dialog dialog) {
        this.fragment = fragment;
        this.episode = episode;
        this.bundle = bundle;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // Only the episode's id is passed to launchEpisode; nothing else in the LiveEpisode is
        // read here.
        LiveHelper.launchEpisode(fragment, episode.id, bundle);
    }
}
