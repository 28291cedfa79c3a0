/*
 * Hosts the render surface for a teacher-played file video inside a container, and shows or hides
 * that container and a loading indicator as the presenter reports playback status. setup must run
 * first, because every other method reads the container and loading view it looks up. The render
 * view is created on first request and reused afterwards, so the presenter and capture receive the
 * same view. The loading status tip goes through the helper unless suppressed, and a flag records
 * whether this view put it up.
 */
package com.vallenix.tutor.live.module.playvideo;

import android.view.View;
import android.view.ViewGroup;

import com.vallenix.engine.sdk.api.VideoRenderConfig;
import com.vallenix.engine.sdk.api.VideoRenderViewFactory;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.capture.CaptureType;
import com.bramenia.android.common.util.ToastUtils;

import java.util.Collections;
import java.util.List;

/**
 * 文件视频回放控件:
 */
public class FilePlayVideoView implements PlayVideoContract.PlayVideoView {
	private ViewGroup container;

	private StatusTipHelper statusTipHelper;

	private View renderView;
	/**
	 * When true, loading changes only the local loading view and never calls the status tip
	 * helper.
	 */
	private boolean statusTipSuppressed;
	/**
	 * Records that this view showed the loading tip, so hideTip is only called after a matching
	 * showTip.
	 */
	private boolean statusTipShown;
	private View loadingView;

	@Override
	public void setup(View view) {
		container = view.findViewById(R.id.live_file_video_play_container);
		loadingView = container.findViewById(R.id.live_video_play_loading);

	}


	public void setStatusTipHelper(StatusTipHelper statusTipHelper) {
		this.statusTipHelper = statusTipHelper;
	}

	public void setStatusTipSuppressed(boolean suppressed) {
		this.statusTipSuppressed = suppressed;
	}

	@Override
	public View getVideoView(PlayVideoPresenter.VideoIdentity videoIdentity) {
		return ensureRenderView();
	}

	@Override
	public List<View> getVisibleVideoView(CaptureType captureType) {
		View videoView = getShownVideoView();
		if (videoView != null) {
			return Collections.singletonList(videoView);
		}
		return null;
	}

	@Override
	public void release() {

	}

	private View getShownVideoView() {
		// A view counts as shown only when the container is visible and loading has finished;
		// otherwise capture gets null rather than an empty list.
		if (isContainerVisible() && loadingView.getVisibility() != View.VISIBLE) {
			return ensureRenderView();
		}
		return null;
	}

	public boolean isContainerVisible() {
		return container.getVisibility() == View.VISIBLE;
	}

	private View ensureRenderView() {
		if (renderView == null) {
			VideoRenderConfig config = new VideoRenderConfig.Build().createRectangleRenderer();
			renderView = VideoRenderViewFactory.CreateRenderer(container.getContext(), config);
			// Index 0 puts the render view first among the container's children, so it is drawn
			// beneath the loading view.
			container.addView(renderView, 0);
		}
		return renderView;

	}


	@Override
	public void updateVideoStatus(PlayVideoPresenter.FileVideoPlayStatus videoState, boolean canShowVideo) {
		if (!canShowVideo) {
			container.setVisibility(View.GONE);
			// The early return leaves the loading view and tip as they were.
			return;
		} else {
			// INIT hides the container even when showing is allowed; LOADING and PLAYING show it.
			container.setVisibility(videoState == PlayVideoPresenter.FileVideoPlayStatus.INIT ? View.GONE : View.VISIBLE);
		}


		if (videoState == PlayVideoPresenter.FileVideoPlayStatus.LOADING) {
			if (!statusTipSuppressed) {
				statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING);
				statusTipShown = true;
			}
			loadingView.setVisibility(View.VISIBLE);
		} else {
			// Hiding needs both no suppression and an earlier show by this view.
			if (!statusTipSuppressed && statusTipShown) {
				statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING);
				statusTipShown = false;
			}
			loadingView.setVisibility(View.GONE);
		}

	}

	@Override
	public void showTeacherPlayingToast() {
		ToastUtils.show("老师正在播放课前视频");
	}

}
