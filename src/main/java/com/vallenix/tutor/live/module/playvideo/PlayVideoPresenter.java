/*
 * Decides when the teacher's played file video or screen recording is bound, shown or torn down
 * for a student, driven by room user data, sign-in messages and engine keyframe and error
 * callbacks. Room info and playing state feed updateVideoState, which either closes the video or
 * binds the teacher's track to the view's render surface. Status goes from INIT to LOADING when
 * playback starts and to PLAYING on the first matching keyframe; errors and restarts clear the
 * keyframe flag so the next keyframe sets it again. canShowVideo gates visibility on sign-in when
 * sign-in is enabled.
 */
package com.vallenix.tutor.live.module.playvideo;

import android.os.Message;

import com.vallenix.tutor.engine.agent.layout.ViewMeasurer;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.engine.common.userdata.PlayingState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.widget.config.SignInConfigWidgetData;
import com.vallenix.tutor.live.engine.common.widget.config.SignInWidgetConfigKt;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.interfaces.IUpdateState;
import com.vallenix.tutor.live.mediator.a.VideoStrokeListener;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.engine.VideoServiceProvider;
import com.bramenia.android.common.util.ObjectFactory;

import org.jetbrains.annotations.NotNull;

/**
 * 显示老师播放的文件视频或录屏；需要签到时，签到之前不显示视频
 */
public class PlayVideoPresenter extends RoomP<PlayVideoContract.PlayVideoView>
		implements PlayVideoPresenterApi, UserDataHandlers.UserDataHandler {
	private IRoomInfo roomInfo;
	private SignInConfigWidgetData signInConfig;

	private VideoStrokeListener getVideoStrokeService() {
		return service(VideoStrokeListener.class);
	}


	/**
	 * Must run before keyframe callbacks arrive, since teacherId filters them.
	 */
	public void init() {
		teacherId = getRoomInterface().getRoomBundle().getTeacherId();
	}


	@Override
	protected Class<PlayVideoContract.PlayVideoView> getViewClass() {
		return PlayVideoContract.PlayVideoView.class;
	}

	/////////////////////////////////////////// Video View Management ////////////////////////////////////////////////
	private ViewMeasurer emptyVideoCtrl = ObjectFactory.createEmptyProxy(ViewMeasurer.class);

	private VideoServiceProvider getVideoCtrlProvider() {
		return service(VideoServiceProvider.class);
	}

	/**
	 * Falls back to the shared empty proxy when the provider has no service, so callers never
	 * receive null.
	 */
	private ViewMeasurer getVideoCtrl() {
		ViewMeasurer provider = getVideoCtrlProvider().getVideoService();
		if (provider != null) {
			return provider;
		}
		return emptyVideoCtrl;
	}


	private CaptureProviderRegistry getScreenCaptureService() {
		return service(CaptureProviderRegistry.class);
	}

	@Override
	public void attach(@NotNull PlayVideoContract.PlayVideoView view) {
		super.attach(view);
		// Registers the view with capture so it can be asked for its visible video view.
		getScreenCaptureService().addVideoViewProvider(getV());
	}

	private int teacherId;

	private boolean keyFrameReceived = false;

	private VideoIdentity videoIdentity = VideoIdentity.UNKNOWN;
	private FileVideoPlayStatus curVideoPlayState = FileVideoPlayStatus.INIT;

	@Override
	public void onUserData(IUserData data) {

		if (data == null) {
			return;
		}

		switch (data.getType()) {
			case 128:
			case 1002:
				// The cached room info is replaced before visibility is re-evaluated.
				roomInfo = (IRoomInfo) data;
				updateVideoState();
				break;
			case 260:
				signInConfig = SignInWidgetConfigKt.getSignInWidgetConfig((RoomConfig) data);
				break;
			case 1074:
				signInConfig = SignInWidgetConfigKt.getSignInWidgetConfig(
						(com.vallenix.tutor.live.engine.small.userdata.RoomConfig) data);
				break;
			case 10002:
				// Playing-state updates are written into the cached room info, so they depend on a
				// room info having arrived first.
				roomInfo.setPlayingState((PlayingState) data);
				updateVideoState();
				break;
			case 130:
			case 1008:
				updateVideoState();
				break;
			case 208:
			case 1046:
				// Only a ring update leads to the toast check.
				if (((IUpdateState) data).isRing()) {
					showVideoToastIfNeed();
				}
				break;
			case 10005:
				notifyVideoRestart();
			default:
				break;
		}
	}

	/////////////////////////// video start + video pause //////////////////////////////////////////////////////////////
	private int getVideoTrackType() {
		// Track type is 1 for file video and 2 otherwise, including UNKNOWN; callbacks compare
		// their videoType against it.
		return videoIdentity == VideoIdentity.PLAY_VIDEO ? 1 : 2;
	}

	public void onVideoKeyframeReceived(int uid, int videoType) {
		// Keyframes from other users or another track type are ignored; in INIT no video is
		// expected, so nothing changes.
		if (uid != teacherId || getVideoTrackType() != videoType) {
			return;
		}
		if (curVideoPlayState == FileVideoPlayStatus.INIT) {
			return;
		}
		// Only the first keyframe after a reset moves the status to PLAYING and updates the view.
		if (!keyFrameReceived) {
			keyFrameReceived = true;
			curVideoPlayState = FileVideoPlayStatus.PLAYING;
			getV().updateVideoStatus(curVideoPlayState, canShowVideo());
		}
	}


	public void onError() {
		// Calls computeSpan on the current track, then clears the flag so the next keyframe marks
		// playing again, and clears the drawing overlaid on the video.
		getVideoCtrl().computeSpan(teacherId, getVideoTrackType());
		keyFrameReceived = false;
		// clear video draw
		VideoStrokeListener videoStrokeService = getVideoStrokeService();
		if (videoStrokeService != null) {
			videoStrokeService.clearVideoStroke();
		}

	}


	private boolean isTeacherInRoom() {
		return roomInfo != null && roomInfo.getMembership() != null && roomInfo.getMembership().isTeacherInRoom();
	}

	private boolean isPlayingState() {
		return roomInfo != null && roomInfo.getPlayingState() != null
				&& roomInfo.getPlayingState().getState() == 100;

	}

	private void updateVideoState() {
		if (roomInfo == null || roomInfo.getPlayingState() == null) {
			return;
		}
		PlayingState playingState = roomInfo.getPlayingState();

		// cancel play video
		if (!isPlayingState() || !isTeacherInRoom()) {
			closeVideo();
			return;
		}

		playVideo(playingState);
	}

	/**
	 * 学生播放老师文件型视频：视频类型 + 播放status
	 * init → loading key_frame playing
	 */
	private void playVideo(PlayingState playingState) {
		// When the identity switches, computeSpan runs on the old track, because getVideoTrackType
		// still reflects the old identity at this point.
		if (VideoIdentity.isPlay(videoIdentity) && videoIdentity != getPlayIdentity(playingState)) {
			getVideoCtrl().computeSpan(teacherId, getVideoTrackType());
		}
		// Coming from UNKNOWN resets the flag; an already playing identity keeps it, so a repeated
		// update while playing stays PLAYING.
		if (!VideoIdentity.isPlay(videoIdentity)) {
			keyFrameReceived = false;
		}
		videoIdentity = getPlayIdentity(playingState);
		curVideoPlayState = keyFrameReceived ? FileVideoPlayStatus.PLAYING : FileVideoPlayStatus.LOADING;
		// The render view is bound to the new track before the status reaches the view.
		getVideoCtrl().measureView(teacherId, getVideoTrackType(), getV().getVideoView(videoIdentity));
		getV().updateVideoStatus(curVideoPlayState, canShowVideo());
	}

	private void closeVideo() {
		// Only a playing identity has a track to release, and computeSpan must run before the
		// identity resets to UNKNOWN.
		if (VideoIdentity.isPlay(videoIdentity)) {
			getVideoCtrl().computeSpan(teacherId, getVideoTrackType());
			keyFrameReceived = false;
		}
		videoIdentity = VideoIdentity.UNKNOWN;
		curVideoPlayState = FileVideoPlayStatus.INIT;
		getV().updateVideoStatus(curVideoPlayState, canShowVideo());
	}


	private void notifyVideoRestart() {
		getVideoCtrl().computeSpan(teacherId, getVideoTrackType());
		getVideoCtrl().measureView(teacherId, getVideoTrackType(), getV().getVideoView(videoIdentity));
		keyFrameReceived = false;
		// Rebinds the same track and shows LOADING without changing curVideoPlayState, so the next
		// keyframe can still switch to PLAYING.
		getV().updateVideoStatus(FileVideoPlayStatus.LOADING, canShowVideo());
	}

	///////////////////   get identity ////////////////////////////////////////////////////////////////////////
	private VideoIdentity getPlayIdentity(PlayingState playState) {
		// Playing types 0 and 200 map to file video; every other value maps to screen recording.
		switch (playState.getPlayingType()) {
			case 0:
			case 200:
				return VideoIdentity.PLAY_VIDEO;
			default:
				return VideoIdentity.PLAY_SCREEN_RECORD;
		}

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 23:
				// Message 23 carries sign-in in arg1, and any positive value means signed in.
				onSignInChange(msg.arg1 > 0);
				break;
		}
	}

	/**
	 * 签到状态，收到第一次签到状态之前为null
	 */
	private Boolean hasSignIn;

	private void onSignInChange(boolean signIn) {
		// The toast fires only on a change from not signed in to signed in while playing; the
		// first report, while hasSignIn is null, never triggers it.
		if (hasSignIn != null && !hasSignIn && signIn && isPlayingState()) {
			getV().showTeacherPlayingToast();
		}
		hasSignIn = signIn;
		updateVideoState();
	}


	protected boolean canShowVideo() {
		// Video is allowed with no room info, once start time is positive, or when the scheduled
		// start has passed with start time still 0; otherwise sign-in, if enabled, is required.
		// Example: sign-in enabled, start time 0, scheduled start in the future and hasSignIn null
		// gives false.
		if (roomInfo == null || roomInfo.getStartTime() > 0 || isAfterEpisodeTimeAndNotStart()) {
			return true;
		}
		if (signInConfig != null && signInConfig.getSignInEnabled()) {
			return hasSignIn != null && hasSignIn;
		}
		return true;
	}


	protected void showVideoToastIfNeed() {
		if (hasSignIn != null && !hasSignIn && isPlayingState() && isAfterEpisodeTimeAndNotStart()) {
			getV().showTeacherPlayingToast();
			// Visibility is re-evaluated after the toast.
			updateVideoState();
		}
	}

	private boolean isAfterEpisodeTimeAndNotStart() {
		// Integer division truncates toward zero, so a difference of -999 ms gives 0 and already
		// counts as reached.
		return roomInfo.getStartTime() == 0
				&& (TimeUtils.getServerTime() - getRoomInterface().getRoomBundle().getLiveEpisode().startTime) / 1000L >= 0L;
	}

	/**
	 * Status passed to the view, where INIT hides the container.
	 */
	enum FileVideoPlayStatus {
		INIT,
		LOADING,
		PLAYING
	}

	/**
	 * 视频类型：视频文件视频 OR 视屏录屏文件
	 */
	enum VideoIdentity {
		UNKNOWN,
		PLAY_VIDEO, // 文件视频
		PLAY_SCREEN_RECORD; // 视频录屏

		/**
		 * UNKNOWN is the only non-playing identity.
		 */
		public static boolean isPlay(VideoIdentity videoState) {
			return videoState == PLAY_VIDEO || videoState == PLAY_SCREEN_RECORD;
		}
	}


}
