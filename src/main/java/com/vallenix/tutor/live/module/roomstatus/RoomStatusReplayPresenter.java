/*
 * Replay variant of the room status presenter: time comes from the replay engine, the time counter
 * is never drawn, and message 15 can switch status updates off so only the keynote page shows. The
 * last room info is kept so that toggling the switch redraws at once.
 */
package com.vallenix.tutor.live.module.roomstatus;

import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.module.replaycontrol.ReplayProgressListener;
import com.vallenix.tutor.live.room.engine.ReplayController;
import com.vallenix.tutor.live.ui.widget.LectureCountDownView;

public class RoomStatusReplayPresenter<TRoomInfo extends IRoomInfo> extends RoomStatusPresenter<TRoomInfo> {
    private boolean updateRoomStatusEnabled = true;
    private TRoomInfo currentRoomInfo;

    @Override
    public void onUserData(IUserData data) {
        // Small-class RoomInfo data bypasses the base type dispatch and goes straight to
        // updateRoomStatus; everything else, including the unified RoomInfo, uses the base
        // handling.
        if (data instanceof RoomInfo) {
            @SuppressWarnings("unchecked")
            TRoomInfo d = (TRoomInfo) data;
            updateRoomStatus(d);
        } else {
            super.onUserData(data);
        }
    }

    @Override
    protected void updateRoomStatus(TRoomInfo roomInfo) {
        // Saved and stored in the holder before the switch is checked, so re-enabling later
        // redraws with the newest room info.
        currentRoomInfo = roomInfo;
        getRoomInterface().getRoomInfoHolder().setRoomInfo(roomInfo);
        if (!updateRoomStatusEnabled) {
            // 状态更新关闭时只显示K页
            getV().showKeynotePage();
        } else {
            super.updateRoomStatus(roomInfo);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 15:
                // The payload must be a Boolean; the unboxing cast throws on any other type and on
                // null.
                setRoomStatusUpdatingEnabled((boolean) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否回看RoomStatus widget的更新
     */
    private void setRoomStatusUpdatingEnabled(boolean enabled) {
        updateRoomStatusEnabled = enabled;
        // 设置后立即刷新回看的状态
        if (currentRoomInfo != null) {
            updateRoomStatus(currentRoomInfo);
        }
    }

    private ReplayController getReplayEngineService() {
        return service(ReplayController.class);
    }

    @Override
    public LectureCountDownView.TimeControlProvider getTimeControlProvider() {
        return new LectureCountDownView.TimeControlProvider() {
            @Override
            public long getTime() {
                return getReplayEngineService().getPlayProgressInMs();
            }

            @Override
            public float getPlaybackSpeed() {
                return getReplayEngineService().getReplaySpeed();
            }

            @Override
            public boolean isPaused() {
                return getReplayEngineService().isPaused();
            }
        };
    }

    private ReplayProgressListener getReplayControlService() {
        return service(ReplayProgressListener.class);
    }

    @Override
    protected void endClass() {
        // Class end in replay ends the replay progress instead of showing a screen.
        getReplayControlService().endProgress();
    }

    /**
     * Empty, so neither startClass nor room events 0 and 13 draw a time counter during replay.
     */
    @Override
    protected void updateTimeCounter(TRoomInfo roomInfo, Episode episode) {
    }
}
