/*
 * Adapts the shared video mic presenter to replay playback. Once services are ready, it registers
 * a keyframe listener with the ReplayController. It then feeds replayed room user data into the
 * base mic-state handling and sends every video start, stop, close and volume query to the replay
 * LivePlayer when one exists. Handler message 19 sets a seek flag that changes how the next on/off
 * mic diff is applied, and message 8 reads slim-replay info. Self mic state and random tip
 * handling are left empty here.
 */
package com.vallenix.tutor.live.module.large.videomic;

import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.data.SelfOnMicState;
import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.engine.LivePlayer;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.engine.ReplayController;

import java.util.List;

public class VideoMicReplayPresenter extends BaseVideoMicPresenter implements UserDataHandlers.UserDataHandler {

    /**
     * Built lazily by getReplayControllerCallback and then reused, so later calls return the same
     * instance that onServiceReady registers.
     */
    private ReplayStatusListener replayControllerCallback;
    /**
     * Changed only through setSlimLecture and reported by isSlimReplay.
     */
    private boolean isSlimLecture = false;
    /**
     * Filled from the episode replay info when message 8 arrives, and left unchanged if that info
     * is null.
     */
    private boolean isSlimWithVideo = false;
    /**
     * Set by message 19 and read by the next handleOnAndOffMic call, which always clears it.
     */
    private boolean replayAfterSeek = false;

    private ReplayController getReplayEngineService() {
        return service(ReplayController.class);
    }


    protected LivePlayer getReplayEngineCtrl() {
        return getReplayEngineService().getReplayEngineCtrl();
    }


    @Override
    public void onServiceReady() {
        super.onServiceReady();
        getReplayEngineService().addCallback(getReplayControllerCallback());
    }

    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }
        // The type values are matched against the casts below, and any type not listed is ignored.
        switch (userData.getType()) {
            case 128:
                // A RoomInfo is split into its apply state and its on-mic state, and each part
                // goes back through this same method. Each part then reaches its own case, and a
                // null part stops at the null check.
                RoomInfo roomInfo = (RoomInfo) userData;
                onUserData(roomInfo.getRoomApplyMicState());
                onUserData(roomInfo.getRoomOnMicState());
                break;
            case 236:
                onRoomMicState((RoomOnMicState) userData);
                break;
            case 196:
                // Stored in the inherited field. An audio-only apply state also empties the user
                // list of the current on-mic state.
                currentApplyMicState = (RoomApplyMicState) userData;
                if (currentApplyMicState.isAudioMic()) {
                    resetVideoMic();
                }
                break;
            case 260:
                // Only the mentor-class flag is taken from the room config, and only when a global
                // widget config can be built from it.
                GlobalWidgetConfig workSound = GlobalWidgetConfig
                        .getGlobalWidgetConfig((RoomConfig) userData);
                if (workSound != null) {
                    isMentorRoom = workSound.getNewMentorClassSupported();
                }
                break;
        }
    }

    @Override
    public void handleMessage(Message message) {
        // The base handler runs first, and then the two messages this class reacts to.
        super.handleMessage(message);
        switch (message.what) {
            case 19:
                replayAfterSeek = true;
                break;
            case 8:
                onEpisodeReplayInfoReady();
                break;
            default:
                break;
        }
    }

    private void onEpisodeReplayInfoReady() {
        if (getRoomInterface().getRoomEvents().getReplayState().getEpisodeReplayInfo() != null) {
            isSlimWithVideo = getRoomInterface().getRoomEvents().getReplayState().getEpisodeReplayInfo().isSlimReplayWithVideo();
        }
    }

    private void resetVideoMic() {
        clearRoomMicState();
    }

    private void clearRoomMicState() {
        if (roomOnMicState != null) {
            roomOnMicState.clearUsers();
        }
    }

    @Override
    protected void showContainer(boolean isAnimate) {
        // Shown only when at least one user id is on mic. The container is hidden while no on-mic
        // state has arrived.
        boolean show = roomOnMicState != null && !roomOnMicState.getAllOnMicUsersId().isEmpty();
        getV().setContainerVisible(show, isAnimate);
    }

    @Override
    protected void handleSelfOnMicState(SelfOnMicState SelfOnMicState) {

    }

    @Override
    protected void handleRandomTip(RoomOnMicState roomOnMicState) {
    }

    @Override
    protected void handleOnAndOffMic(List<Integer> onMicIds, List<Integer> offMicIds,
                                     List<Integer> offMicAudioOnly, List<Integer> onMicAudioOnly, RoomOnMicState roomOnMicState) {
        // 拖动进度条初始化直播状态
        if (replayAfterSeek) {
            // After a seek, the on-mic picture is rebuilt rather than diffed. Video is stopped for
            // the audio-only off-mic list, all video views are cleared, and only the audio-only
            // on-mic list is handed on. The plain onMicIds and offMicIds lists are not used on
            // this path.
            for (int i = 0; i < offMicAudioOnly.size(); i++) {
                stopReceiveVideo(offMicAudioOnly.get(i));
            }
            getV().clearVideoViews();
            handleOnMic(onMicAudioOnly, roomOnMicState);
        } else {
            super.handleOnAndOffMic(onMicIds, offMicIds, offMicAudioOnly, onMicAudioOnly, roomOnMicState);
        }
        // Cleared on both branches, so only the first diff after a seek takes the rebuild path.
        replayAfterSeek = false;
    }

    @Override
    protected void removeOffMicUserImmediately() {
        int toRemoveUserId;
        // Each pending off-mic user is dropped from the loading set, its video is stopped and its
        // view removed. The list is then emptied so that a later call repeats nothing.
        for (int i = 0; i < offMicUsersId.size(); i++) {
            toRemoveUserId = offMicUsersId.get(i);
            // Boxing with Integer.valueOf selects remove(Object), so the id is removed as a value
            // and never read as an index.
            userOnMicLoading.remove(Integer.valueOf(toRemoveUserId));
            stopReceiveVideo(toRemoveUserId);
            getV().removeUserVideo(toRemoveUserId);
        }
        offMicUsersId.clear();
    }

    @Override
    protected void startReceiveVideo(int userId) {
        LivePlayer engine = getReplayEngineCtrl();
        // With no player, the call does nothing at all.
        if (engine != null) {
            engine.measureView(userId, videoTrackType, getV().getUserVideoView(userId));
            // The second player call is made only when shouldOpenAudio() is true, and
            // stopReceiveVideo mirrors this pairing.
            if (shouldOpenAudio()) {
                engine.getWidthFor(userId);
            }
        }
    }

    @Override
    protected void stopReceiveVideo(int userId) {
        LivePlayer engine = getReplayEngineCtrl();
        if (engine != null) {
            engine.computeSpan(userId, videoTrackType);
            if (shouldOpenAudio()) {
                engine.getHeightFor(userId);
            }
        }
    }

    @Override
    protected void closeVideo(int skyId) {
        LivePlayer en = getReplayEngineCtrl();
        if (en != null) {
            // Unlike stopReceiveVideo, this makes only the track call and never the
            // audio-dependent one.
            en.computeSpan(skyId, videoTrackType);
        }
    }

    @Override
    public boolean isLive() {
        // Constant answers that mark this presenter as replay-only rather than tracked state.
        return false;
    }

    public boolean isReplay() {
        return true;
    }

    public boolean isFirstRoomOnMicState() {
        return false;
    }

    public boolean isRenderingLocalVideo() {
        return false;
    }

    public boolean isSlimReplay() {
        return isSlimLecture;
    }

    public boolean isSlimReplayWithVideo() {
        return isSlimWithVideo;
    }

    public void setSlimLecture(boolean slimLecture) {
        isSlimLecture = slimLecture;
    }

    public ReplayStatusListener getReplayControllerCallback() {
        // Creates one listener on first use. Its keyframe override runs the empty base handler
        // first, then passes the same id and width to this presenter's onVideoKeyframeReceived.
        if (null == replayControllerCallback) {
            replayControllerCallback = new EmptyLiveDataListener() {
                @Override
                public void onVideoKeyframeReceived(int skyId, int width) {
                    super.onVideoKeyframeReceived(skyId, width);
                    VideoMicReplayPresenter.this.onVideoKeyframeReceived(skyId, width);
                }
            };
        }
        return replayControllerCallback;
    }

    @Override
    protected int getVolume(int skyId) {
        LivePlayer engine = getReplayEngineCtrl();
        if (engine != null) {
            return engine.getCountFor(skyId);
        }
        // Falls back to 0 when no player is available.
        return 0;
    }
}
