/*
 * Static helpers that wire an introduction video into a MediaControllerView and gate playback on
 * the network type. bindIntroductionVideo hides the controller when there is no video URL.
 * Otherwise it sets the preview image, the duration and a fullscreen-toggle listener, then calls
 * attachPlayer, which links a new ExoPlayerView and the controller to each other.
 * playWithNetworkCheck shows a toast and stops when offline, and goes ahead on Wi-Fi or when
 * autoAllow is set. On mobile data without autoAllow it asks the user in a confirm dialog whose
 * buttons call the listener.
 */
package com.bramenia.tutor.module.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.module.model.misc.IntroductionVideo;
import com.bramenia.tutor.module.video.ui.ExoPlayerView;
import com.bramenia.tutor.module.video.ui.MediaControllerView;
import com.bramenia.tutor.module.video.ui.TutorPlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VideoPlayerHelper {

    /**
     * Creates a new player view on each call and links it both ways: the view gets the controller
     * and the controller gets the view.
     */
    public static void attachPlayer(Context cxt, MediaControllerView controller, String url) {
        TutorPlayerView playerView = new ExoPlayerView(cxt);
        playerView.setContentUri(url);
        playerView.setMediaController(controller);
        controller.setPlayerView(playerView);
    }

    public static void bindIntroductionVideo(BaseFragment fragment, IntroductionVideo introductionVideo, final MediaControllerView controller, String title) {
        // A null video or an empty URL hides the controller and skips all setup, so no player is
        // created.
        if (introductionVideo == null || TextUtils.isEmpty(introductionVideo.getVideoResourceUrl())) {
            controller.setVisibility(View.GONE);
            return;
        }

        // Starts inline; the toggle listener below opens a separate fullscreen activity instead of
        // switching this controller.
        controller.setIsFullscreen(false);
        final String url = introductionVideo.getVideoResourceUrl();
        controller.setVideoPlayListener(new MediaControllerView.VideoPlayListener() {
            @Override
            public void onRequestToggleFullScreen() {
                // The bundle carries the URL, the current position, the title and the playing flag
                // into the fullscreen fragment; the inline controller is then paused.
                fragment.launchInActivity(ReusingLandscapeFullscreenActivity.class, FullscreenVideoPlayFragment.class,
                        FullscreenVideoPlayFragment.createBundle(url, controller.getCurrentPosition(), title, controller.isPlaying()), 150);
                controller.pause();
            }

            @Override
            public void onControlBarVisibilityChange(boolean visibility) {}
        });
        controller.setPreviewImageUrl(introductionVideo.getCoverResourceUrl());
        // Widened to long before scaling so the product cannot overflow int; for example a
        // duration of 90 becomes 90000.
        long videoLength = ((long) introductionVideo.getDuration()) * 1000;
        controller.setDuration(videoLength);
        attachPlayer(fragment.getActivity(), controller, url);
    }


    public static void playWithNetworkCheck(Activity activity, final NetworkPlayChoiceListener listener, boolean autoAllow) {
        // Returns silently when either argument is null, so no listener method is called.
        if (activity == null || listener == null) {
            return;
        }

        // When offline, shows the network-error toast and calls neither listener method.
        if (!NetworkHelper2.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, ResourceUtils.getString3(R.string.tutor_api_net_error));
            return;
        }

        if (NetworkHelper2.isWifiConnected(activity)) {
            listener.onContinuePlay();
        } else if (autoAllow) {
            ToastUtils.show(activity, "当前处于移动数据网络");
            listener.onContinuePlay();
        } else {
            showMobileDataDialog(activity, listener);
        }
    }

    /**
     * Each button dismisses the dialog before calling the listener: the positive button calls
     * onContinuePlay and the negative one calls onSkipPlay.
     */
    private static void showMobileDataDialog(Activity activity, final NetworkPlayChoiceListener listener) {
        new ConfirmDialog(activity)
                .setTitle("你现在正在使用移动网络，是否继续播放？")
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        listener.onContinuePlay();
                        return Unit.INSTANCE;
                    }
                }, "继续播放").setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        listener.onSkipPlay();
                        return Unit.INSTANCE;
                    }
                }, "暂不播放").show();
    }

    /**
     * Gets the outcome of playWithNetworkCheck: onContinuePlay when playback may go ahead, and
     * onSkipPlay only when the user declines in the mobile-data dialog.
     */
    public interface NetworkPlayChoiceListener {
        void onContinuePlay();

        void onSkipPlay();
    }
}
