/*
 * Replay version of the mic panel, driven by recorded user-data messages instead of a live engine.
 * There is no apply flow: handleRandomTip and handleSelfOnMicState do nothing. Only on-mic users
 * decide whether the panel shows. Volume and audio calls go to the LivePlayer from
 * ReplayController, which may be null; each use here checks that.
 */
package com.vallenix.tutor.live.module.large.mic;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.data.SelfOnMicState;
import com.vallenix.tutor.live.engine.LivePlayer;
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.engine.ReplayController;

public class MicReplayPresenter extends MicBasePresenter implements UserDataHandlers.UserDataHandler {

    private ReplayController getReplayEngineService() {
        return service(ReplayController.class);
    }
    @Override
    public void onUserData(IUserData userData) {
       if (userData == null) {
            return;
        }
        switch (userData.getType()) {
            // Re-dispatches both parts of the bundle through this method; a null part is dropped
            // by the null check above.
            case 128: {
                RoomInfo data = (RoomInfo) userData;
                onUserData(data.getRoomApplyMicState());
                onUserData(data.getRoomOnMicState());
                break;
            }
            // Types 188 and 192 clear the panel only when the current apply state is an audio mic;
            // a null state counts as not audio.
            case 188:
            case 192: {
                if (isCurrentNotAudioMic()) {
                    return;
                }
                clearRoomMicState();
                break;
            }
            case 236:
                // With no player the state is dropped. Otherwise the apply tip is shown before the
                // base onRoomMicState handles the state.
                if (getReplayEngineService().getReplayEngineCtrl() == null) {
                    return;
                }
                getV().showApplyTip();
                onRoomMicState((RoomOnMicState) userData);
                break;
            case 196:
                currentApplyMicState = (RoomApplyMicState) userData;
                // Only a video mic hides the panel; an audio apply state leaves it as it is.
                if (currentApplyMicState.isVideoMic()) {
                    getV().setApplyState(false, false);
                }
                break;
            case 260:
                GlobalWidgetConfig config = GlobalWidgetConfig.getGlobalWidgetConfig((RoomConfig) userData);
                // Replay reads only the mentor flag from the room config.
                if (config != null) {
                    isMentorRoom = config.getNewMentorClassSupported();
                }
                break;
        }
    }

    private boolean isCurrentNotAudioMic() {
        return currentApplyMicState == null || !currentApplyMicState.isAudioMic();
    }

    private void clearRoomMicState() {
        getV().setApplyState(false, false);
        getV().hideApplyTip();
    }

    @Override
    protected void handleRandomTip(RoomOnMicState roomOnMicState) {

    }

    @Override
    public boolean isLive() {
        return false;
    }

    /**
     * Returns 0 without a player.
     */
    @Override
    protected int getVolume(int userId) {
        LivePlayer replayEngineCtrl = getReplayEngineService().getReplayEngineCtrl();
        return replayEngineCtrl != null ? replayEngineCtrl.getCountFor(userId) : 0;
    }

    @Override
    protected void handleSelfOnMicState(SelfOnMicState state) {

    }

    @Override
    protected void showContainer(boolean animate) {
        final boolean show = roomOnMicState != null && !roomOnMicState.getAllOnMicUsersId().isEmpty();
        getV().setApplyState(show, animate);
    }

    /**
     * Clears the list after the countdowns so the ids are not handled twice.
     */
    @Override
    public void removeOffMicUserImmediately() {
        LivePlayer replayEngineCtrl = getReplayEngineService().getReplayEngineCtrl();
        for (int i = 0; i < offMicUsersId.size(); i++) {
            final int id = offMicUsersId.get(i);
            if (replayEngineCtrl != null) {
                replayEngineCtrl.getHeightFor(id);
            }
            getV().showCountdown(id);
        }
        offMicUsersId.clear();
    }

    @Override
    protected void startReceiveAudio(int userId) {
        LivePlayer replayEngineCtrl = getReplayEngineService().getReplayEngineCtrl();
        if (replayEngineCtrl != null) {
            replayEngineCtrl.getWidthFor(userId);
        }
    }
}
