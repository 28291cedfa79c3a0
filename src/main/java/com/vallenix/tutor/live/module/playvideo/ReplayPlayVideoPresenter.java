/*
 * Replay variant of the presenter. Once services are ready, it registers a listener with the
 * replay controller that forwards errors and keyframe arrivals to the shared presenter logic.
 */
package com.vallenix.tutor.live.module.playvideo;

import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.room.engine.ReplayController;

public class ReplayPlayVideoPresenter extends PlayVideoPresenter {

	/**
	 * Extends an empty listener so that only these two events need overriding.
	 */
	private final ReplayStatusListener replayControllerCallback = new EmptyLiveDataListener() {
		@Override
		public void onError(int errorType, int videoType) {
			ReplayPlayVideoPresenter.this.onError();
		}

		@Override
		public void onVideoKeyframeReceived(int userNumber, int videoType) {
			ReplayPlayVideoPresenter.this.onVideoKeyframeReceived(userNumber, videoType);
		}
	};

	private ReplayController getReplayEngineService() {
		return service(ReplayController.class);
	}

	@Override
	public void onServiceReady() {
		super.onServiceReady();
		getReplayEngineService().addCallback(replayControllerCallback);
	}
}
