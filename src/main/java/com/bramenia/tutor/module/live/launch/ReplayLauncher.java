/*
 * Opens a replay from an intent whose extras carry a LiveEpisode as JSON under liveEpisode,
 * passing the episode id and all extras to the replay service. It returns false without opening
 * anything when the fragment, intent, extras, key or parsed episode is missing.
 */
package com.bramenia.tutor.module.live.launch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.dialog.LoadingDialogHelper;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.model.common.live.LiveEpisode;

public class ReplayLauncher {
    /**
     * Created when the class loads, so it posts to the looper of the thread that first uses the
     * class.
     */
    private static Handler handler = new Handler();

    public static boolean launchFromIntent(final Fragment fragment, Intent intent) {
        if (fragment == null || intent == null || intent.getExtras() == null) {
            return false;
        }
        final Bundle params = intent.getExtras();
        if (!params.containsKey("liveEpisode")) {
            return false;
        }
        final LiveEpisode episode = GsonHelper.fromJson3(params.getString("liveEpisode"), LiveEpisode.class);
        if (episode == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ServiceLocator.getReplayService().openReplay(fragment, episode.id, params);
        } else {
            // Below Lollipop the replay opens after a one-second delay behind a loading dialog,
            // and only if the fragment is still added at that point. The dialog is dismissed only
            // in that case.
            final Dialog loadingDialog = LoadingDialogHelper.showLoadingDialog(fragment.getActivity(), "跳转中");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        ServiceLocator.getReplayService().openReplay(fragment, episode.id, params);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            }, 1000);
        }
        // True means an open was started or scheduled, not that the replay has opened.
        return true;
    }
}
