/*
 * Live-room variant of the presenter. Once services are ready, it registers a callback with the
 * live engine that forwards errors and keyframe arrivals to the shared presenter logic. On detach
 * it first logs how long the video was open, if an open time is recorded, and then removes the
 * callback.
 */
package com.vallenix.tutor.live.module.playvideo;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;

public class LivePlayVideoPresenter extends PlayVideoPresenter {
	/**
	 * Only errors and keyframes are overridden; the other events keep the forwarding base
	 * behaviour.
	 */
	private final LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {
		@Override
		public void onError(int errorType, int videoType) {
			LivePlayVideoPresenter.this.onError();
		}

		@Override
		public void onVideoKeyframeReceived(int userNumber, int videoType) {
			LivePlayVideoPresenter.this.onVideoKeyframeReceived(userNumber, videoType);
		}
	};

	private LiveEngineProvider getLiveEngineCtrlProvider() {
		return service(LiveEngineProvider.class);
	}

	@Override
	public void onServiceReady() {
		super.onServiceReady();
		getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
	}

	@Override
	public void detach() {
		videoCloseLogger();
		LiveEngineProvider provider = getLiveEngineCtrlProvider();
		// The provider may be absent at detach, so removal is guarded.
		if (provider != null) {
			provider.removeCallback(liveControllerCallback);
		}
		super.detach();
	}

	private long lastVideoOpenTime = 0; //视频打开时间

	private void videoCloseLogger() {
		// Zero means no open time recorded; resetting to zero after logging keeps the same
		// duration from being logged twice.
		if (lastVideoOpenTime != 0) {
			getFrogLogger().extra("episodeId", getRoomInterface().getRoomBundle().getEpisodeId())
					.extra("duration", TimeUtils.elapsedSeconds(lastVideoOpenTime))
					.logEvent("webcamDuration");
			lastVideoOpenTime = 0;
		}
	}
}
