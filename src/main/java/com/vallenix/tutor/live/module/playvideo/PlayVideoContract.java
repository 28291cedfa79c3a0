/*
 * Declares the view side of the video playback pair; as a VideoViewProvider it also supplies
 * visible video views for capture.
 */
package com.vallenix.tutor.live.module.playvideo;

import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.module.capture.VideoViewProvider;

public interface PlayVideoContract {

	interface PlayVideoView extends VideoViewProvider, MvpView {

		/**
		 * 获取显示视频的View
		 */
		View getVideoView(PlayVideoPresenter.VideoIdentity videoIdentity);

		/**
		 * When canShowVideo is false, the view hides the video whatever the status.
		 */
		void updateVideoStatus(PlayVideoPresenter.FileVideoPlayStatus videoState, boolean canShowVideo);

		void showTeacherPlayingToast();

		void setup(View view);


	}
}
